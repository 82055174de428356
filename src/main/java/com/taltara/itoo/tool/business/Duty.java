package com.taltara.itoo.tool.business;

/**
 * @Description: 职责枚举
 */
public enum Duty {
}
