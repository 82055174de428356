/*
 * Throws on /fail; by extending ItooExceptionHandler, the failure is answered as a "1111" result
 * body instead of escaping the request.
 */
package com.taltara.itoo.demo.controller;

import com.taltara.itoo.tool.business.ItooResult;
import com.taltara.itoo.tool.exception.handler.ItooExceptionHandler;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class FailingController extends ItooExceptionHandler {

    @GetMapping("/fail")
    public ItooResult fail() {
        throw new IllegalStateException("boom");
    }
}
