package com.taltara.itoo.demo.entity;

/** The condition of a by-example call: rows of this name, when it is set. */
public class DemoExample {

    /**
     * A null name matches every row, so a new DemoExample counts all rows.
     */
    public String name;
}
