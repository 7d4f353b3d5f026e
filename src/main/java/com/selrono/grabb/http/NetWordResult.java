package com.selrono.grabb.http;

/**
 * One answer of the server: its code, its message and its data as JSON text.
 */
public class NetWordResult {
    private int code;
    private String msg;
    private String data;

    public NetWordResult(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
