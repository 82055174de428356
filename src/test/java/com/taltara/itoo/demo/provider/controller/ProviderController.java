/*
 * Throws on /provider/fail, giving ExceptionIntercept a provider-package failure to rethrow or to
 * turn into an answer.
 */
package com.taltara.itoo.demo.provider.controller;

import com.taltara.itoo.tool.business.ItooResult;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ProviderController {

    @GetMapping("/provider/fail")
    public ItooResult fail() {
        throw new IllegalStateException("provider failed");
    }
}
