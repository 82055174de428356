/*
 * Enumerates three professional titles, each mapped to a dictionary key string.
 */
package com.taltara.itoo.tool.business;

/**
 * @Description: 职衔(从属于人员)
 */
public enum ProfessionalTitle {
    PROFESSOR("professionalTitle_1"),
    ASSOCIATE_PROFESSOR("professionalTitle_2"),
    LECTURER ("professionalTitle_3");
    private String name;
    private ProfessionalTitle(String name) {
        this.name = name ;
    }
    /**
     * Returns the stored key, e.g. professionalTitle_3 for LECTURER, not the constant's name().
     */
    public String getName() {
        return name;
    }
}
