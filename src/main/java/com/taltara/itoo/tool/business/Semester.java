/*
 * Enumerates semesters one through eight in order, each with a key semester_1 to semester_8.
 */
package com.taltara.itoo.tool.business;

/**
 * @Description: 以教学计划为依据，学年制可分为第一至第八学期
 */
public enum Semester {
    FIRST_SEMESTER("semester_1"),
    SECOND_SEMESTER("semester_2"),
    THIRD_SEMESTER("semester_3"),
    FOURTH_SEMESTER("semester_4"),
    FIFTH_SEMESTER("semester_5"),
    SIXTH_SEMESTER("semester_6"),
    SEVENTH_SEMESTER("semester_7"),
    EIGHTH_SEMESTER("semester_8");
    private String name;
    private Semester(String name) {
        this.name = name;

    }

    /**
     * Returns the key, e.g. semester_2 for SECOND_SEMESTER; ordinal() is that number minus one.
     */
    public String getName() {
        return name;
    }
}
