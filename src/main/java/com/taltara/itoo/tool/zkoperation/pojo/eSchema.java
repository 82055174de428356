/*
 * fastjson maps this bean to and from one entry of the schema JSON array. ZkOperation parses
 * existing entries into it and serializes the list back with JSON.toJSON. New tenant entries set
 * only name and dataNode, leaving table null.
 */
package com.taltara.itoo.tool.zkoperation.pojo;

import java.util.List;

/**
 * @Description schema的json数据实体类
 */
public class eSchema {

    private String name;
    private String dataNode;
    /**
     * Both limits are held as strings. The defaults apply to built instances and to parsed entries
     * whose JSON lacks these fields.
     */
    private String checkSQLschema = "false";
    private String sqlMaxLimit = "100";

    private List<eTable> table;

    public String getDataNode() {
        return dataNode;
    }

    public void setDataNode(String dataNode) {
        this.dataNode = dataNode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCheckSQLschema() {
        return checkSQLschema;
    }

    public void setCheckSQLschema(String checkSQLschema) {
        this.checkSQLschema = checkSQLschema;
    }

    public String getSqlMaxLimit() {
        return sqlMaxLimit;
    }

    public void setSqlMaxLimit(String sqlMaxLimit) {
        this.sqlMaxLimit = sqlMaxLimit;
    }

    public List<eTable> getTable() {
        return table;
    }

    public void setTable(List<eTable> table) {
        this.table = table;
    }
}
