package com.taltara.itoo.tool.business;

/**
 * @Description: 级别枚举
 */
public enum Level {
    ;
    private String name;
    private Level(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }
}
