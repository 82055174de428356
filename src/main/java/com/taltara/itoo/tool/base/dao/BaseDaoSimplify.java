package com.taltara.itoo.tool.base.dao;

import com.taltara.itoo.tool.base.entity.BaseEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface BaseDaoSimplify<T extends BaseEntity> {


    /**
     * The Force variants, unlike these, exist as separate mapper statements; their behaviour is
     * defined in the mapper XML.
     */
    int insert(T record);

    int insertForce(T record);
    /**
     * 批量插入 <br>
     * @param list
     * @return
     */
    int insertAll(List<T> list);

    /**
     * 逻辑删除 <br>
     * @param id
     * @param operator
     * @return
     */
    int deleteById(@Param("id") String id,@Param("operator")String operator);

    /**
     *批量逻辑删除 <br>
     * @param ids
     * @param operator
     * @return
     */
    int deleteByIds(@Param("list") List<String> ids, @Param("operator")String operator);

    /**
     * 物理删除一条数据 <br> 少用
     * @param id
     * @param operator
     * @return
     */
    int realDeleteById(@Param("id") String id, @Param("operator") String operator);

    /**
     * 物理批量删除
     * @param ids
     * @param operator
     * @return
     */
    int realDeleteByIds(@Param("list")List<String> ids,@Param("operator")String operator);

    /**
     * 更新数据  <br>
     * @param record
     * @return
     */
    int updateById(T record);
    int updateForceById(T record);

    /**
     * Looks up by string id; what it returns for a missing id depends on the mapper.
     */
    T findById(String id);

    List<T> queryAll();
}
