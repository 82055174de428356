package com.taltara.itoo.tool.zkoperation.pojo;

/**
 * @Description server的json数据实体类
 */
public class eServer {

}
