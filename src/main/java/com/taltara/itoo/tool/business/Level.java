package com.taltara.itoo.tool.business;

/**
 * @Description: 级别枚举
 */
public enum Level {
}
