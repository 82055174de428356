/*
 * Spring MVC test context that scans the tool package and the demo controller and provider
 * packages, and registers AfterReturningAspect and ExceptionIntercept as beans. Class-based
 * proxies let the aspects advise controllers that implement no interface.
 */
package com.taltara.itoo.demo;

import com.taltara.itoo.tool.aspect.AfterReturningAspect;
import com.taltara.itoo.tool.aspect.ExceptionIntercept;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

/** A caller's Spring MVC context. */
@Configuration
@EnableWebMvc
@EnableAspectJAutoProxy(proxyTargetClass = true)
@ComponentScan({"com.taltara.itoo.tool", "com.taltara.itoo.demo.controller", "com.taltara.itoo.demo.provider"})
public class WebConfig {

    @Bean
    public AfterReturningAspect afterReturningAspect() {
        return new AfterReturningAspect();
    }

    @Bean
    public ExceptionIntercept exceptionIntercept() {
        return new ExceptionIntercept();
    }
}
