/*
 * Service base for BaseEntity types that forwards inserts, logical and physical deletes, updates,
 * id lookups and paged listing to the DAO returned by getRealDao. insert, insertAll and updateById
 * fill audit fields before calling the DAO, while the Force methods and the deletes pass their
 * arguments through. insertAll cuts lists into batches of 100. Write methods carry the
 * javax.transaction Transactional annotation with rollbackOn = Exception.class, so checked
 * exceptions roll back too. queryPageAll relies on PageHelper paging being set up just before the
 * query runs.
 */
package com.taltara.itoo.tool.base.service.impl;

import com.taltara.itoo.tool.base.dao.BaseDaoSimplify;
import com.taltara.itoo.tool.base.entity.BaseEntity;
import com.taltara.itoo.tool.base.service.BaseServiceSimplify;
import com.taltara.itoo.tool.tenancy.TenancyContext;
import com.taltara.itoo.tool.uuid.BaseUuidUtils;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;

import javax.transaction.Transactional;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Service;

/**
 * @Description: 简易Service实现类
 */
@Service
public abstract class BaseServiceSimplifyImpl<T extends BaseEntity> implements BaseServiceSimplify<T> {

    /**
     * Asked for again on each operation; the subclass supplies the DAO, and a null return makes
     * every method throw NullPointerException.
     */
    public abstract BaseDaoSimplify<T> getRealDao();

    /**
     * 新增
     *
     * @param record
     */
    @Transactional(rollbackOn = Exception.class)
    @Override
    public int insert(T record) {
        //包装BaseEntity实体对象
        wrapBaseEntity(record);
        // The record is wrapped first so its generated id, delete flag 0 and operator are part of
        // the insert, and the caller's object holds them afterwards.
        return getRealDao().insert(record);
    }

    /**
     * 强制新增
     *
     * @param record
     * @return
     */
    @Transactional(rollbackOn = Exception.class)
    @Override
    public int insertForce(T record) {
        // No defaults are filled, so id, delete flag and operator must already be set by the
        // caller.
        return getRealDao().insertForce(record);
    }

    /**
     * 实体对象内有默认值则保持不变，没有则设置为默认值
     *
     * @param entities
     * @return
     */
    @Transactional(rollbackOn = Exception.class)
    @Override
    public int insertAll(List<T> entities) {
        int result = 0;
        // A null or empty list skips the DAO entirely and returns 0.
        if (entities != null) {
            //单次批量操作数量为100条
            int recCount = entities.size();
            int batchCount = 100;

            if (recCount > 0 && recCount <= batchCount) {
                for (T record : entities) {
                    wrapBaseEntity(record);
                }
                // Up to 100 entities go to the DAO in a single call.
                result = getRealDao().insertAll(entities);
            }
            if (recCount > batchCount) {
                // Example: 250 entities give times = 2 with residue 50, so times becomes 3 and the
                // batches are [0,100), [100,200) and [200,250).
                int times = recCount / batchCount;
                int residue = recCount % batchCount;
                if (residue > 0) {
                    times += 1;
                }

                for (int i = 0; i < times; i++) {
                    if (i == times - 1) {
                        for (T record : entities.subList(batchCount * i, recCount)) {
                            wrapBaseEntity(record);
                        }
                        // The last batch stops at recCount so a partial batch does not index past
                        // the end of the list.
                        result += getRealDao().insertAll(entities.subList(batchCount * i, recCount));
                    } else {
                        for (T record : entities.subList(batchCount * i, batchCount * (i + 1))) {
                            wrapBaseEntity(record);
                        }
                        // Each batch's count is added to result; because subList is a view,
                        // wrapping fills fields on the caller's own entities.
                        result += getRealDao().insertAll(entities.subList(batchCount * i, batchCount * (i + 1)));
                    }
                }
            }
        }
        return result;
    }

    /**
     * 逻辑删除
     *
     * @param id
     * @param operator
     * @return
     */
    @Transactional(rollbackOn = Exception.class)
    @Override
    public int deleteById(@Param("id") String id, @Param("operator") String operator) {
        // Logical delete path; the id and operator pass on unchanged, and no operator is filled
        // from TenancyContext.
        return getRealDao().deleteById(id, operator);
    }

    /**
     * 根据ids逻辑删除
     *
     * @param ids
     * @param operator
     * @return
     */
    @Transactional(rollbackOn = Exception.class)
    @Override
    public int deleteByIds(@Param("list") List<String> ids, @Param("operator") String operator) {
        return getRealDao().deleteByIds(ids, operator);
    }

    /**
     * 物理删除
     *
     * @param id
     * @param operator
     * @return
     */
    @Transactional(rollbackOn = Exception.class)
    @Override
    public int realDeleteById(String id, String operator) {
        // Physical delete by one id; the operator is passed exactly as given, with no fallback
        // value.
        return getRealDao().realDeleteById(id, operator);
    }

    /**
     * 根据ids删除
     *
     * @param ids
     * @param operator
     * @return
     */
    @Transactional(rollbackOn = Exception.class)
    @Override
    public int realDelete(List<String> ids, String operator) {
        // Delegates to the DAO's physical realDeleteByIds, unlike the logical deleteByIds above.
        return getRealDao().realDeleteByIds(ids, operator);
    }

    /**
     * 更新
     *
     * @param record
     * @return
     */
    @Transactional(rollbackOn = Exception.class)
    @Override
    public int updateById(T record) {
        //操作者赋值
        if (record instanceof BaseEntity) {
            BaseEntity baseEntity = record;
            if (StringUtils.isBlank(baseEntity.getOperator())) {
                // A blank operator is replaced by the value TenancyContext.UserID.get() returns; a
                // caller-set operator is kept.
                baseEntity.setOperator(TenancyContext.UserID.get());
            }
        }
        return getRealDao().updateById(record);
    }


    /**
     * 强制更新
     *
     * @param record
     * @return
     */
    @Transactional(rollbackOn = Exception.class)
    @Override
    public int updateForceById(T record) {
        // Forwards the record without filling the operator.
        return getRealDao().updateForceById(record);
    }

    /**
     * 返回id查询信息
     *
     * @param id
     * @return
     */
    @Override
    public T findById(String id) {
        return getRealDao().findById(id);
    }


    /**
     * 分页查询
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @Override
    public PageInfo<T> queryPageAll(int pageNo, int pageSize) {
        // startPage must come right before queryAll: PageHelper applies the paging to the next
        // MyBatis query on this thread, and pageNo counts from 1.
        PageHelper.startPage(pageNo, pageSize);
        // PageInfo wraps the page of rows returned together with the total and page counts that
        // PageHelper recorded.
        return new PageInfo<T>(getRealDao().queryAll());
    }

    /**
     * 包装BaseEntity的实体对象
     *
     * @param entity
     */
    private void wrapBaseEntity(T entity) {
        //强制转换为bae entity
        if (entity instanceof BaseEntity) {
            // Each step below changes the entity in place before it is inserted.
            BaseEntity baseEntity = entity;
            //判断自动赋值的字段是否被手动添加数据，如果没有，则以设置为默认值
            if (StringUtils.isBlank(baseEntity.getId())) {
                // An existing non-blank id is kept; only a null, empty or whitespace-only id gets
                // a new base58 UUID.
                baseEntity.setId(BaseUuidUtils.base58Uuid());//id
            }
            // Always reset to 0, even when the caller set another value.
            baseEntity.setIsDelete(0);//未删除

            //如果操作者id没有值，则直接默认赋值
            if (StringUtils.isBlank(baseEntity.getOperator())) {
                // The operator comes from TenancyContext.UserID.get() only if none was given.
                baseEntity.setOperator(TenancyContext.UserID.get()); //操作id
            }
        }
    }
}
