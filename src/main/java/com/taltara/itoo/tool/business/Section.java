/*
 * Enumerates eight class periods in order, each with a key section_1 to section_8.
 */
package com.taltara.itoo.tool.business;

/**
 * @Description: 节次
 */
public enum Section {
    FIRST_SECTION("section_1"),
    SECOND_SECTION("section_2"),
    THIRD_SECTION("section_3"),
    FOURTH_SECTION("section_4"),
    FIFTH_SECTION("section_5"),
    SIXTH_SECTION("section_6"),
    SEVENTH_SECTION("section_7"),
    EIGHTH_SECTION("section_8");


    private String name;
    private Section(String name) {
        this.name = name;

    }
    /**
     * Returns the key, e.g. section_4 for FOURTH_SECTION; ordinal() is one less than that number.
     */
    public String getName() {
        return name;
    }


}
