/*
 * Enumerates three course natures, each tied to a dictionary key string.
 */
package com.taltara.itoo.tool.business;

/**
 * @Description: 课程性质的枚举类型
 */
public enum CourseNature {
    NATURAL_SCIENCE("courseNature_1"),

    SOCIAL_SCIENCE("courseNature_2"),

    ART_SPORT("courseNature_3");

    private String name;

    private CourseNature (String name) {
        this.name = name ;
    }

    /**
     * Returns the stored key, e.g. courseNature_3 for ART_SPORT, unlike name().
     */
    public String getName() {
        return name;
    }
}
