/*
 * Test entity: the inherited id, delete flag and operator plus a name column.
 */
package com.taltara.itoo.demo.entity;

import com.taltara.itoo.tool.base.entity.BaseEntity;

public class Demo extends BaseEntity {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
