package com.taltara.itoo.tool.business;

/**
 * @Description: 职责枚举
 */
public enum Duty {
    ;
    private String name;
    private Duty(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }
}
