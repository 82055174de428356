/*
 * Uniform response body made only through the static build methods, which set code, message and
 * data; there are no setters for those, so they stay fixed afterwards. An exception can be
 * attached later, and a controller result carrying one is rethrown by the web tooling instead of
 * being answered.
 */
package com.taltara.itoo.tool.business;

import java.io.Serializable;

/**
 * @Description: 统一返回结果：结果码、信息、数据，以及Controller放入的异常
 */
public class ItooResult implements Serializable {

    private String code;

    private String message;

    private Object data;

    private Exception exception;

    public static ItooResult build(String code, String message) {
        // The two-argument form leaves data null.
        return build(code, message, null);
    }

    public static ItooResult build(String code, String message, Object data) {
        ItooResult itooResult = new ItooResult();
        itooResult.code = code;
        itooResult.message = message;
        itooResult.data = data;
        return itooResult;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
