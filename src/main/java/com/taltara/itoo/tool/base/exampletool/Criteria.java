package com.taltara.itoo.tool.base.exampletool;

/**
 * 重写Criteria，为Xml里的<include refid="criteria-clause"></>提供where子句
 *
 */
public class Criteria extends GeneratedCriteria {
}
