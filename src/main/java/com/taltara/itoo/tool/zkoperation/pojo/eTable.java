/*
 * JSON holder for one table of a schema: its name, the data node it is placed on, and a rule, all
 * plain strings with no checks on their values.
 */
package com.taltara.itoo.tool.zkoperation.pojo;

/**
 * @Description schema中table的json数据实体类
 */
public class eTable {

    private String name;

    private String dataNode;

    private String rule;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataNode() {
        return dataNode;
    }

    public void setDataNode(String dataNode) {
        this.dataNode = dataNode;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
