/*
 * Enumerates single and double weeks, each with a dictionary key string.
 */
package com.taltara.itoo.tool.business;

/**
 * @Description: 日历为单周或双周枚举
 */
public enum WeekNumber {

    SINGLE_WEEK("weekNumber_1"),

    DOUBLE_WEEK("weekNumber_2");
    private String name;
    private WeekNumber (String name) {
        this.name = name;
    }

    /**
     * Returns the stored key, e.g. weekNumber_2 for DOUBLE_WEEK.
     */
    public String getName() {
        return name;
    }
}
