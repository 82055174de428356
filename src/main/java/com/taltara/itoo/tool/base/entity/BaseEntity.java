/*
 * Common columns that stored entities inherit: a string primary key, a delete flag and the
 * operator who wrote the row; subclasses stay serializable through it.
 */
package com.taltara.itoo.tool.base.entity;

import java.io.Serializable;

/**
 * @Description: 实体基类：主键、是否删除、操作者
 */
public class BaseEntity implements Serializable {

    private String id;

    /**
     * The base services store 0 here on insert and 1 after a logical delete.
     */
    private Integer isDelete;

    private String operator;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
