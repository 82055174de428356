package com.taltara.itoo.tool.business;

/**
 * @Description: 机构类型枚举
 */
public enum OrganizationType {
}
