/*
 * Wraps every method of the provider controller classes in around advice that runs the method and
 * converts any throwable it raises. Settings are read once from the properties file at
 * construction and never reloaded. When the enable flag is "true", the failure is logged with the
 * method signature and rethrown wrapped in ItooRuntimeException. Otherwise the caller gets a
 * NOT_HANDLED result instead of an exception.
 */
package com.taltara.itoo.tool.aspect;

import com.taltara.itoo.tool.business.ItooResult;
import com.taltara.itoo.tool.enums.ItooResultEnum;
import com.taltara.itoo.tool.itooexception.ItooRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Aspect
public class ExceptionIntercept {
    private static final Logger logger = LoggerFactory.getLogger(AfterReturningAspect.class);
    /**
     * Filled only by the constructor and only read afterwards, so a plain map suffices.
     */
    private final Map clazzMap = new HashMap();
    /**
     * A named pointcut used by the around advice; the empty method body only carries the
     * expression.
     */
    @Pointcut("execution(* com.taltara.itoo.*.provider.controller.*.*(..))")
    public void declareJoinPointExpression() {
    }

    public ExceptionIntercept(){
        this.reloadProperties();
    }

    private void reloadProperties() {
        Properties properties = new Properties();
        try (InputStream inputStream = this.getClass().getClassLoader().getResourceAsStream("resource.properties")) {
            properties.load(inputStream);
        } catch (IOException e) {
            logger.error("[AfterReturningAspect.getProperties()]the method of printing log is error", e);
        }
        Enumeration keys = properties.propertyNames();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            String property = properties.getProperty(key);
            this.clazzMap.put(key, property);
        }
    }

    @Around("declareJoinPointExpression()")
    public Object handleControllerMethod(ProceedingJoinPoint pjp) {
        try {
            // Proceeds with the original arguments; a non-ItooResult return fails the cast inside
            // the try, so the catch below handles it like any other failure.
            return (ItooResult) pjp.proceed(pjp.getArgs());
        }catch (Throwable throwable){
            // For example, with the flag set to "false" or absent, a failing call returns a result
            // built from the NOT_HANDLED code and a short message, and nothing is logged.
            if ("true".equals(this.clazzMap.get("aop.printexception.enable"))){
                logger.info("执行Controller异常: " + pjp.getSignature()+"， 异常信息："+throwable);
                throw new ItooRuntimeException(throwable);
            }
            return ItooResult.build(ItooResultEnum.NOT_HANDLED.getCode(),"异常");
        }

    }
}
