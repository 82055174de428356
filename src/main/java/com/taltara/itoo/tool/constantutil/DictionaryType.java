/*
 * Public string constants whose values are fixed Chinese labels for dictionary categories, so that
 * other code can refer to a category through a Java name instead of retyping the literal.
 */
package com.taltara.itoo.tool.constantutil;

/**
 * Holds only static final strings and declares no constructor, so instances carry no state; each
 * value is compared as an exact string.
 */
public class DictionaryType {

	public static final String SCORE_LEVEL="成绩等级";
	public static final String EVENT_TYPE="事件类型";
	public static final String EXAM_STATUS="考试状态";
	public static final String COURSE_NATURE="课程性质";
	public static final String GRADE_MANAGEMENT="年级管理";
	public static final String DUTY_MANAGEMENT="职务管理";
	public static final String WEEK_PERIOD="周学时";
	public static final String EXAM_TYPE="考试类型";
	public static final String SECTION_MANAGEMENT="节次管理";
	public static final String ASSESS_SHAPE="考核形式";
	public static final String WEEK_NATURE="周数性质";
	public static final String CORUSE_TYPE="课程类型";
	public static final String LEVEL_MANAGEMENT="层次管理";
	public static final String COURSE_SORT="课程类别";
	public static final String EXAM_SHAPE="考试形式";
	public static final String WEEK_MANAGEMENT="星期管理";
	public static final String PAPER_TEMPLATE_TYPE="试卷模板类别";
	public static final String TERM_MANAGEMENT="学期管理";
	public static final String TITLE_MANAGEMENT="职称管理";
	public static final String ORGANIZATION_TYPE="机构类型";
	public static final String ROOM_TYPE="房间类型";
	public static final String CAMPUS_MANAGEMENT="校区管理";
	public static final String COST_SORT="费用类别";
	public static final String SCORE_SCALE_SETING="成绩比例设置";
	public static final String YEAR_TERM="学年学期";
	public static final String BUILD_TYPE="建筑类型";
	public static final String JUDGMENT_FORM="判分形式 ";
	public static final String GRADE_LEVEL="成绩等级 ";
}
