/*
 * Loads key/value settings from the classpath properties file into a map when constructed, then
 * reloads them every minute on a background timer. After any matched controller method returns
 * normally, the returned result is checked for a carried exception. When the enable flag is "true"
 * and such an exception exists, the current servlet response is cleared, marked as plain-text
 * exception content, and the exception is rethrown wrapped in ItooRuntimeException.
 */
package com.taltara.itoo.tool.aspect;

import com.taltara.itoo.tool.business.ItooResult;
import com.taltara.itoo.tool.itooexception.ItooRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletResponse;

import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Aspect
public class AfterReturningAspect {
    private static final Logger logger = LoggerFactory.getLogger(AfterReturningAspect.class);
    /**
     * Read by request threads while the timer thread writes to it, hence the concurrent map;
     * reloads only put keys, so a key removed from the file keeps its last loaded value.
     */
    private final Map clazzMap = new ConcurrentHashMap();

    public AfterReturningAspect() {
        this.reloadProperties();
        // The daemon timer does not keep the JVM alive; the first reload runs after 1 second and
        // then every 60 seconds.
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            public void run() {
                AfterReturningAspect.this.reloadProperties();
            }
        }, 1000L, 60000L);
    }

    /**
     * Each property name and value is put into the map, overwriting entries with the file's
     * current values.
     */
    private void reloadProperties() {
        Properties properties = new Properties();

        // If the resource is missing, the stream is null and load throws before the IOException
        // handler.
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

    @AfterReturning(
            returning = "rvt",
            pointcut = "execution(* com.taltara.itoo.*.controller.*.*(..))"
    )
    public void log(Object rvt) {
        // The cast assumes every matched method returns an ItooResult; any other return type ends
        // in a ClassCastException here.
        ItooResult result = (ItooResult) rvt;
        // Only a failure carried inside the result is turned into a thrown exception.
        if ("true".equals(this.clazzMap.get("aop.printexception.enable")) && result.getException() != null) {
            ServletRequestAttributes attr = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
            HttpServletResponse response = attr.getResponse();
            // Clearing headers and any buffered body before the exception is thrown means the
            // client sees only the exception output; the servlet API rejects a reset once the
            // response is committed.
            response.reset();
            response.setCharacterEncoding("UTF-8");
            response.setHeader("Content-Type", "text/plain;charset=UTF-8");
            response.setHeader("icop-content-type", "exception");
            throw new ItooRuntimeException(result.getException());
        }

    }
}
