package com.beldeno.guangxi.bean;

/**
 * Ethnic group: the code sent on registration and its display text.
 */
public class MingZuBean {
    private int code;
    private String desc;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
