/*
 * Enumerates two building kinds, each carrying a fixed dictionary key string.
 */
package com.taltara.itoo.tool.business;

/**
 * @Description: 建筑类型枚举
 */
public enum  BulidingType {
    TEACHING_BUILDING("BulidingType_1"),

    DORMITORY("BulidingType_2");
    private String name ;
    private BulidingType (String name ) {
        this.name = name ;
    }
    /**
     * Returns the constructor key, e.g. BulidingType_2 for DORMITORY, not name().
     */
    public String getName() {
        return name;
    }
}
