/*
 * Common reply fields inherited by every response bean; only message can be replaced after
 * parsing.
 */
package com.zennedor.liuxue.base;

/**
 * 接口返回的公共字段：error为0表示成功
 */
public class BaseBean {
    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
