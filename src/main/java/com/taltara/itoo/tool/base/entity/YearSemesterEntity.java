/*
 * One entry of a semester or grade list: the code is the key used in lookups and the name is what
 * is shown.
 */
package com.taltara.itoo.tool.base.entity;

/**
 * @Description: 学年学期（年级）的代码与名称
 */
public class YearSemesterEntity {

    private String code;

    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
