/*
 * One node of the flat data-source scope list: name identifies the node, pid is "0" for a root or
 * the root's name for a child, and remark holds the display text.
 */
package com.taltara.itoo.tool.business;

/**
 * @Description: 数据来源范围树的节点
 */
public class DataResourceDto {

    private String name;

    private String pid;

    private String remark;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getRemark() {
        return remark;
    }

    public void setremark(String remark) {
        this.remark = remark;
    }
}
