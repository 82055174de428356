package com.taltara.itoo.tool.business;

/**
 * @Description: 课程类型枚举
 */
public enum CourseType {
}
