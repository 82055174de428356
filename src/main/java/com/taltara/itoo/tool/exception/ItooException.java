/*
 * Runtime exception that carries a string code alongside its message. The code comes either from
 * an ItooResultEnum entry or from the caller; the cause-only and no-argument constructors leave it
 * null.
 */
package com.taltara.itoo.tool.exception;

import com.taltara.itoo.tool.enums.ItooResultEnum;

import java.io.Serializable;

public class ItooException extends RuntimeException implements Serializable {

    public ItooException(final Throwable e){
        super(e);
    }

    public ItooException(ItooResultEnum itooResultEnum){
        super(itooResultEnum.getMessage());
        this.code = itooResultEnum.getCode();
    }

    public ItooException(String code, String message)
    {
        super(message);

        this.code = code;
    }

    /**
     * Keeps the cause in its own field as well as handing it to the superclass.
     */
    public ItooException(final String code, final String message, final Throwable e) {
        super(message, e);

        this.code = code;
        this.e = e;
    }

    public ItooException() {
        super();
    }


    private String code;
    private Throwable e;
}
