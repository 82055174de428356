/*
 * JSON holder for one user property: a name taken from e_enum_user and its value kept as a string.
 */
package com.taltara.itoo.tool.zkoperation.pojo;

/**
 * @Description user属性的json数据实体类
 */
public class eProperty {

    private e_enum_user name;

    private String value;

    public e_enum_user getName() {
        return name;
    }

    public void setName(e_enum_user name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
