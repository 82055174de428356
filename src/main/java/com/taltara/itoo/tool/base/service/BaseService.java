package com.taltara.itoo.tool.base.service;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 基础service层服务类
 */
public interface BaseService<T,TExample>{

    /**
     * 通过example条件查询记录数 <br>
     * @param example
     * @return
     */
    long getCountByExample(@Param("example") TExample example);


    /**
     * 查询一条记录
     * @param id
     * @return
     */
    T findById(String id);


    /**
     * 列表查询
     * @param example
     * @return
     */
    List<T> selectByExample(@Param("example") TExample example);


    /**
     * 插入一条记录
     * @param record
     * @return
     */
    int insert(T record);
    // 强制插入方法
    int insertForce(T record);

    /**
     * 多条记录插入 <br>
     *
     * @param list
     * @return
     */
    int insertAll(List<T> list);

    /**
     *
     * @param id
     * @param operator
     * @return
     */
    int deleteById(@Param("id") String id, @Param("operator") String operator);

    /**
     * @param ids
     * @param operator
     * @return
     */
    int deleteByIds(@Param("list") List<String> ids, @Param("operator") String operator);


    /**
     * 批量删除  <br>通过example
     * @param example
     * @param operator
     * @return
     */
    int deleteByExample(@Param("example") TExample example, @Param("operator") String operator);

    /**
     * 更新
     * @param record
     * @return
     */
    int updateById(T record);

    /**
     * Companion to updateById, kept as a separate entry point for the mapper's force update.
     */
    int updateForceById(T record);


    /**
     * Both parameters are named so the mapper can refer to record and example separately.
     */
    int updateByExample(@Param("record") T record, @Param("example") TExample example);

    /**
     * Same binding as updateByExample, but for the force variant of the update.
     */
    int updateForceByExample(@Param("record") T record, @Param("example") TExample example);

    }
