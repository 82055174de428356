/*
 * Defines scope levels for data permissions, each with a numeric code and a display remark; the
 * prefix matches the DataResource category whose list contains it.
 */
package com.taltara.itoo.tool.business;

public enum DataResourceType {
    COURSE_ONESELF(1, "本人"),
    COURSE_INSTITUTE(2, "本学院"),
    COURSE_ALL(3, "所有"),

    /**
     * All four DETAIL constants share code 0, so a code cannot be mapped back to one constant; use
     * name() instead.
     */
    COURSE_DETAIL(0, "明细"),


    STUDENT_INSTITUTE(5, "本学院"),
    STUDENT_ALL(6, "所有"),

    STUDENT_DETAIL(0, "明细"),



    EXECUTIVE_CLASS_INSTITUTE(8, "本学院"),
    EXECUTIVE_CLASS_ALL(9, "所有"),
    EXECUTIVE_CLASS_DETAIL(0, "明细"),




    COLLEGE_ONESELF(10, "本人"),
    COLLEGE_INSTITUTE(11, "本学院"),
    COLLEGE_ALL(12, "所有"),
    COLLEGE_DETAIL(0, "明细");


    private Integer code;

    private String remark;

    DataResourceType(Integer code, String remark) {
        this.code = code;
        this.remark = remark;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Changes the single shared constant for every user.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


}
