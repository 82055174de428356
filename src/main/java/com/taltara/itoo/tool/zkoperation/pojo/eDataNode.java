/*
 * JSON holder for one data node entry: its name, the data host it uses and the database on that
 * host, all plain strings with no checks on their values.
 */
package com.taltara.itoo.tool.zkoperation.pojo;

/**
 * @Description dataNode的json数据实体类
 */
public class eDataNode {

    private String name;

    private String dataHost;

    private String database;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataHost() {
        return dataHost;
    }

    public void setDataHost(String dataHost) {
        this.dataHost = dataHost;
    }

    public String getDatabase() {
        return database;
    }

    public void setDatabase(String database) {
        this.database = database;
    }
}
