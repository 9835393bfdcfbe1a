package com.gx.core.model;

/**
 * One selectable leverage, as text (e.g. "10").
 */
public class MultipleLeverBean {
    private String multiple;

    public String getMultiple() {
        return multiple;
    }
}
