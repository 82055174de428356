/*
 * JSON holder for a user: its name and its list of properties, each a name and value pair.
 */
package com.taltara.itoo.tool.zkoperation.pojo;

import java.util.List;

/**
 * @Description user的json数据实体类
 */
public class eUser {

    private String name;

    /**
     * Starts as null until a list is set.
     */
    private List<eProperty> property;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<eProperty> getProperty() {
        return property;
    }

    public void setProperty(List<eProperty> property) {
        this.property = property;
    }
}
