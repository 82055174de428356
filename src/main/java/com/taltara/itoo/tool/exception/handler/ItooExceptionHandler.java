/*
 * Spring exception-handler method that turns any Exception into an ItooResult built from the
 * NOT_HANDLED code and message, after logging the exception message at error level.
 */
package com.taltara.itoo.tool.exception.handler;

import com.taltara.itoo.tool.business.ItooResult;
import com.taltara.itoo.tool.enums.ItooResultEnum;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

public class ItooExceptionHandler implements Serializable {

    /**
     * The logger is named after the runtime class, so a subclass logs under its own name.
     */
    private Logger log= LoggerFactory.getLogger(this.getClass());

    @ExceptionHandler(value=Exception.class)
    @ResponseBody
    public ItooResult handleException(Exception e){
        log.error(e.getMessage());
        // The exception message is only logged; the caller gets the code and message alone.
        return ItooResult.build(ItooResultEnum.NOT_HANDLED.getCode(), ItooResultEnum.NOT_HANDLED.getMessage());
    }


}
