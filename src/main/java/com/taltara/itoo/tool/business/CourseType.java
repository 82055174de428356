package com.taltara.itoo.tool.business;

/**
 * @Description: 课程类型枚举
 */
public enum CourseType {
    ;
    private String name;
    private CourseType(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }
}
