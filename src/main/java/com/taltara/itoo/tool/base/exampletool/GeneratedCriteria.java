package com.taltara.itoo.tool.base.exampletool;

/**
 * @Description: Criteria的父类
 */
public abstract class GeneratedCriteria {
}
