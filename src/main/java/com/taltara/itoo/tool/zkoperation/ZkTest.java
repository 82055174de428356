/*
 * Runs createSchema once for tenancy ID "404", printing any thrown exception.
 */
package com.taltara.itoo.tool.zkoperation;

public class ZkTest {
    public static void main(String[] args) {
        ZkOperation oper = new ZkOperation();

        try {
            oper.createSchema("404");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
