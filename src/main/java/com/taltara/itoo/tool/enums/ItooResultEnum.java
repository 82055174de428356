/*
 * Result codes paired with their messages.
 */
package com.taltara.itoo.tool.enums;

/**
 * @Description: 返回结果码及信息枚举
 */
public enum ItooResultEnum {

    /**
     * Code "1111" is what an exception handler answers for an exception it does not otherwise
     * handle.
     */
    NOT_HANDLED("1111", "未处理的异常");

    private String code;

    private String message;

    ItooResultEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
