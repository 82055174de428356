/*
 * Days of the week, Monday first, each with a name "week_N" where N runs from 1 for Monday to 7
 * for Sunday.
 */
package com.taltara.itoo.tool.business;

/**
 * @Description: 星期枚举
 */
public enum Week {
    MONDAY("week_1"),
    TUESDAY("week_2"),
    WEDNESDAY("week_3"),
    THURSDAY("week_4"),
    FRIDAY("week_5"),
    SATURDAY("week_6"),
    SUNDAY("week_7");
    private String name;
    private Week(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }
}
