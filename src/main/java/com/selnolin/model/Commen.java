package com.selnolin.model;

/**
 * Reply whose data the app does not read.
 */
public class Commen {
    private String code;
    private String msg;
    private Object data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
