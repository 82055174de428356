/*
 * Unchecked exception exposing the four usual RuntimeException constructors, used here to wrap
 * failures such as those in PicCheckUtil.
 */
package com.taltara.itoo.tool.itooexception;

import java.io.Serializable;

public class ItooRuntimeException extends RuntimeException implements Serializable {

    public ItooRuntimeException() {
    }

    public ItooRuntimeException(String message) {
        super(message);
    }

    public ItooRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public ItooRuntimeException(Throwable cause) {
        super(cause);
    }
}
