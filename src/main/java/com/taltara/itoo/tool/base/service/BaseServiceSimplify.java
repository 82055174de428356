package com.taltara.itoo.tool.base.service;

import com.taltara.itoo.tool.base.entity.BaseEntity;
import com.github.pagehelper.PageInfo;

import java.io.Serializable;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 单表service接口
 * 实体类缩减版
 */
public interface BaseServiceSimplify<T extends BaseEntity> extends Serializable {

    /**
     * 插入数据
     * @param record
     * @return
     */
    int insert(T record);

    /**
     * Separate entry point from insert, for the force-insert statement.
     */
    int insertForce(T record);
    /**
     * 多条记录插入 <br>
     *
     * @param list
     * @return
     */
    int insertAll(List<T> list);

    /**
     * 对码表数据进行假删除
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
     * 不是码表数据进行物理删除
     * @param id
     * @param operator
     * @return
     */
    int realDeleteById(String id, String operator);
    int realDelete(List<String> ids,String operator);
    /**
     * 对码表数据进行更新操作
     * @param record
     * @return
     */
    int updateById(T record);

    /**
     * Separate entry point from updateById, for the force-update statement.
     */
    int updateForceById(T record);
    /**
     * 依据主键id查询数据
     * @param id
     * @return
     */
    T findById(String id);


    /*
    * 分页查询全部列表
    *
     */
    PageInfo<T> queryPageAll(int pageNum,int pageSize);

}
