package com.taltara.itoo.tool.business;

/**
 * @Description: 机构类型枚举
 */
public enum OrganizationType {
    ;
    private String name;
    private OrganizationType(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }
}
