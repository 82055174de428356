/*
 * Generic MyBatis mapper contract for an entity T and a condition object TExample: counting,
 * finding, inserting, deleting and updating by id, by id list or by example. Mapper interfaces
 * extend it with concrete types, and the @Param names are the names the mapper SQL refers to.
 */
package com.taltara.itoo.tool.base.dao;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * @Description: 基础Dao，Mapper继承此接口
 */
@Repository
public interface BaseDao<T, TExample> {

    long getCountByExample(@Param("example") TExample example);

    T findById(String id);

    List<T> selectByExample(@Param("example") TExample example);

    int insert(T record);

    int insertForce(T record);

    int insertAll(List<T> list);

    int deleteById(@Param("id") String id, @Param("operator") String operator);

    int deleteByIds(@Param("list") List<String> ids, @Param("operator") String operator);

    int deleteByExample(@Param("example") TExample example, @Param("operator") String operator);

    int updateById(T record);

    int updateForceById(T record);

    int updateByExample(@Param("record") T record, @Param("example") TExample example);

    int updateForceByExample(@Param("record") T record, @Param("example") TExample example);
}
