/*
 * Demo endpoints for the web tests: /carry answers a failure result with an attached exception,
 * /plain answers a plain success with data, and save, which has no mapping, is called directly to
 * check call logging.
 */
package com.taltara.itoo.demo.controller;

import com.taltara.itoo.demo.entity.Demo;
import com.taltara.itoo.tool.business.ItooResult;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class DemoController {

    @GetMapping("/carry")
    public ItooResult carry() {
        ItooResult result = ItooResult.build("1111", "failed");
        result.setException(new IllegalStateException("carried"));
        return result;
    }

    @GetMapping("/plain")
    public ItooResult plain() {
        return ItooResult.build("0000", "ok", "data");
    }

    public ItooResult save(Demo demo) {
        return ItooResult.build("0000", "saved");
    }
}
