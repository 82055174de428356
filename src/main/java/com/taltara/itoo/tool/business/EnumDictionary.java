/*
 * Holds one value of each dictionary enum, such as building type, course nature, section, semester
 * and week parity, read through getters.
 */
package com.taltara.itoo.tool.business;

/**
 * @Description: 枚举字典表
 */
public class EnumDictionary {
    //星期
    private Week week;
    //建筑类型
    private BulidingType bulidingType ;
    //课程性质
    private CourseNature courseNature;
    //课程类型
    private CourseType courseType;
    //职责
    private Duty duty;
    //级别
    private Level level;
    //机构类型
    private OrganizationType organizationType;
    //职称
    private ProfessionalTitle professionalTitle;
    //节
    private Section section;
    //学期
    private Semester semester;
    //单双周
    private WeekNumber weekNumber;


    /**
     * Each getter returns its field as stored. No setter or constructor is declared, so this class
     * only reads these fields.
     */
    public Week getWeek() {
        return week;
    }

    public BulidingType getBulidingType() {
        return bulidingType;
    }

    public CourseNature getCourseNature() {
        return courseNature;
    }

    public CourseType getCourseType() {
        return courseType;
    }

    public Duty getDuty() {
        return duty;
    }

    public Level getLevel() {
        return level;
    }

    public OrganizationType getOrganizationType() {
        return organizationType;
    }

    public ProfessionalTitle getProfessionalTitle() {
        return professionalTitle;
    }

    public Section getSection() {
        return section;
    }

    public Semester getSemester() {
        return semester;
    }

    public WeekNumber getWeekNumber() {
        return weekNumber;
    }
}
