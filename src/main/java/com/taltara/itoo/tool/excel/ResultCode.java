/*
 * Looks up result-code strings by key in the resultCode resource bundle; a missing bundle or key
 * throws MissingResourceException.
 */
package com.taltara.itoo.tool.excel;

import java.util.ResourceBundle;

public class ResultCode {

    private ResultCode() {
        throw new IllegalStateException("ResultCode class");
    }

    /**
     * @remark 读配置文件返回结果代码
     */
    public static String getResultCode(String codeName) {
        ResourceBundle bundle = ResourceBundle.getBundle("resultCode");
        return bundle.getString(codeName);
    }
}
