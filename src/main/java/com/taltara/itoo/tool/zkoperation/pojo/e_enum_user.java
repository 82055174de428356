/*
 * Names of user properties; ZkOperation matches the schemas constant to find the property it
 * extends.
 */
package com.taltara.itoo.tool.zkoperation.pojo;

public enum e_enum_user {

    password,schemas,readonly,benchmark,usingDecrypt;
}
