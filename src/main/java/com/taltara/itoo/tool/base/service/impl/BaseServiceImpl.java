/*
 * Generic service base that forwards reads, inserts, logical deletes and updates to the DAO a
 * subclass returns from getRealDao, filling audit fields on the way in. Plain insert, insertAll
 * and updateById first fill default values on BaseEntity records. The Force variants and the
 * example-based methods hand their arguments to the DAO untouched. insertAll splits large lists
 * into batches of 500. Write methods run in a Spring transaction whose rollbackFor =
 * Exception.class makes checked exceptions roll back too, not only unchecked ones.
 */
package com.taltara.itoo.tool.base.service.impl;

import com.taltara.itoo.tool.base.dao.BaseDao;
import com.taltara.itoo.tool.base.entity.BaseEntity;
import com.taltara.itoo.tool.base.service.BaseService;
import com.taltara.itoo.tool.tenancy.TenancyContext;
import com.taltara.itoo.tool.uuid.BaseUuidUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description: 基础Service实现
 */
@Service
public abstract class BaseServiceImpl<T, TExample> implements BaseService<T, TExample> {

    /**
     * Called again by every method rather than cached, so the subclass decides which DAO backs
     * each call; a null return makes every method throw NullPointerException.
     */
    public abstract BaseDao<T, TExample> getRealDao();

    @Override
    public long getCountByExample(@Param("example") TExample example) {
        return getRealDao().getCountByExample(example);
    }

    @Override
    public T findById(String id) {
        return getRealDao().findById(id);
    }

    @Override
    public List<T> selectByExample(@Param("example") TExample example) {
        return getRealDao().selectByExample(example);
    }

    /**
     * 新增方法
     * 包装实体对象
     * id 默认以base58UUID生成
     * 是否删除 默认设置为0
     * 操作者id自动赋值
     *
     * @param record
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public int insert(T record) {
        // Defaults are filled before the DAO call so the generated id, delete flag and operator
        // reach the inserted row, and the caller can read the generated id back from the same
        // record object.
        wrapBaseEntity(record);
        return getRealDao().insert(record);
    }

    /**
     * 包装BaseEntity的实体对象
     *
     * @param record
     */
    private void wrapBaseEntity(T record) {
        //强制转换为bae entity
        if (record instanceof BaseEntity) {
            // Only BaseEntity records are changed; any other type reaches the DAO exactly as
            // passed.
            BaseEntity baseEntity = (BaseEntity) record;
            //判断自动赋值的字段是否被手动添加数据，如果没有，则以设置为默认值
            if (StringUtils.isBlank(baseEntity.getId())) {
                // A non-blank id from the caller is kept; StringUtils.isBlank treats null, empty
                // and whitespace-only ids as missing and replaces them with a base58 UUID.
                baseEntity.setId(BaseUuidUtils.base58Uuid());//id
            }
            // Unlike id and operator, the delete flag is overwritten even when the caller set it,
            // so every row inserted this way starts as 0.
            baseEntity.setIsDelete(0);//未删除

            //如果操作者id没有值，则直接默认赋值
            if (StringUtils.isBlank(baseEntity.getOperator())) {
                // The operator falls back to whatever TenancyContext.UserID.get() returns, and
                // only when the caller left it blank.
                baseEntity.setOperator(TenancyContext.UserID.get()); //操作id
            }
        }
    }

    /**
     * insertForce skips default filling, so the record must already carry its own id, delete flag
     * and operator.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public int insertForce(T record) {
        return getRealDao().insertForce(record);
    }

    /**
     * 实体对象内有默认值则保持不变，没有则设置为默认值
     *
     * @param records
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public int insertAll(List<T> records) {
        int result = 0;
        // A null or empty list makes no DAO call and returns 0.
        if (records != null) {
            int recCount = records.size();
            int batchCount = 500;
          /*
          当插入数量少于分批的批次时，直接忽略分批
           */
            if (recCount > 0 && recCount <= batchCount) {
                for (T record : records) {
                    wrapBaseEntity(record);
                }
                // Lists of 1 to 500 records are sent in one DAO call, and that call's return value
                // is the result.
                result = getRealDao().insertAll(records);
            }
            if (recCount > batchCount) {
                // Example: 1201 records give times = 2 with residue 201, so times becomes 3 and
                // the batches are [0,500), [500,1000) and [1000,1201); exactly 1000 records give
                // two full batches.
                int times = recCount / batchCount;
                int residue = recCount % batchCount;
                if (residue > 0) {
                    times += 1;
                }

                for (int i = 0; i < times; i++) {
                    if (i == times - 1) {
                        // The last batch ends at recCount, not at batchCount * (i + 1), because a
                        // partial last batch would otherwise run past the end of the list.
                        for (T record : records.subList(batchCount * i, recCount)) {
                            wrapBaseEntity(record);
                        }
                        // Batch counts are summed into result. subList is a view, so wrapping
                        // changes the caller's own objects. When the method is called through the
                        // Spring proxy, a failing later batch also undoes the earlier ones.
                        result += getRealDao().insertAll(records.subList(batchCount * i, recCount));
                    } else {
                        for (T record : records.subList(batchCount * i, batchCount * (i + 1))) {
                            wrapBaseEntity(record);
                        }
                        result += getRealDao().insertAll(records.subList(batchCount * i, batchCount * (i + 1)));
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
    @Transactional(rollbackFor = Exception.class)
    @Override
    public int deleteById(@Param("id") String id, @Param("operator") String operator) {
        return getRealDao().deleteById(id, operator);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public int deleteByIds(@Param("list") List<String> ids, @Param("operator") String operator) {
        return getRealDao().deleteByIds(ids, operator);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public int deleteByExample(@Param("example") TExample example, @Param("operator") String operator) {
        return getRealDao().deleteByExample(example, operator);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public int updateById(T record) {
        //操作者赋值
        if (record instanceof BaseEntity) {
            // Only a blank operator is filled here; id and delete flag go to the DAO as given.
            BaseEntity baseEntity = (BaseEntity) record;
            if (StringUtils.isBlank(baseEntity.getOperator())) {
                baseEntity.setOperator(TenancyContext.UserID.get());
            }
        }
        return getRealDao().updateById(record);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public int updateForceById(T record) {
        // Nothing is filled in, so a blank operator reaches the DAO as it is.
        return getRealDao().updateForceById(record);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public int updateByExample(@Param("record") T record, @Param("example") TExample example) {
        return getRealDao().updateByExample(record, example);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public int updateForceByExample(@Param("record") T record, @Param("example") TExample example) {
        return getRealDao().updateForceByExample(record, example);
    }
}
