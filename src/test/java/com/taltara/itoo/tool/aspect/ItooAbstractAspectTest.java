/*
 * Checks ItooAbstractAspect through a subclass whose pointcuts match every method and whose
 * switches sit in a map. A Greeter is proxied with that aspect, the aspect's log output is
 * captured, and each test sets all four switches before calling. Switched on, a call logs its
 * arguments, return value and timing, and a thrown exception arrives as ItooException; switched
 * off, nothing is logged and the original exception passes through.
 */
package com.taltara.itoo.tool.aspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltara.itoo.tool.exception.ItooException;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.slf4j.LoggerFactory;
import org.springframework.aop.aspectj.annotation.AspectJProxyFactory;

public class ItooAbstractAspectTest {

    /** A caller's aspect over its own pointcuts, with its switches in a map. */
    @Aspect
    public static class DemoAspect extends ItooAbstractAspect {
        /**
         * Read through getConfigMap; the keys used are "aop.Before", "aop.AfterReturning",
         * "aop.Around" and "aop.AfterThrowing".
         */
        private final Map<String, Boolean> config = new HashMap<>();

        @Pointcut("execution(* *(..))")
        protected void exceptionPointCut() {
        }

        @Pointcut("execution(* *(..))")
        protected void methodsPointCut() {
        }

        protected Map<String, Boolean> getConfigMap() {
            return config;
        }
    }

    public static class Greeter {
        public String hello(String name) {
            return "hi " + name;
        }

        public void fail() {
            throw new IllegalArgumentException("bad");
        }
    }

    /**
     * The aspect logs through the logger of ItooAbstractAspect, so appending to it captures what
     * the advice writes.
     */
    private final Logger logger = (Logger) LoggerFactory.getLogger(ItooAbstractAspect.class);
    private final ListAppender<ILoggingEvent> appender = new ListAppender<>();
    private final DemoAspect aspect = new DemoAspect();
    private Greeter greeter;

    @Before
    public void setUp() {
        appender.start();
        logger.addAppender(appender);
        // INFO keeps the advice lines from being filtered out by a higher inherited level.
        logger.setLevel(Level.INFO);
        AspectJProxyFactory factory = new AspectJProxyFactory(new Greeter());
        factory.addAspect(aspect);
        greeter = factory.getProxy();
    }

    @After
    public void tearDown() {
        // Null restores the inherited level so other tests see the usual configuration.
        logger.setLevel(null);
        logger.detachAppender(appender);
    }

    private void switchAll(boolean on) {
        for (String key : new String[]{"aop.Before", "aop.AfterReturning", "aop.Around", "aop.AfterThrowing"}) {
            aspect.getConfigMap().put(key, on);
        }
    }

    private List<String> logged() {
        List<String> lines = new ArrayList<>();
        for (ILoggingEvent event : appender.list) {
            lines.add(event.getFormattedMessage());
        }
        return lines;
    }

    @Test
    public void switchedOnLogsAndWrapsFailures() {
        switchAll(true);
        assertEquals("hi x", greeter.hello("x"));
        List<String> lines = logged();
        // One line each from before, after-returning and around advice; the arguments line puts a
        // comma after every argument, as "x,".
        assertEquals(3, lines.size());
        assertTrue(lines.contains("【class】:Greeter;【method】:hello;【args】:x,"));
        assertTrue(lines.contains("【class】:Greeter;【method】:hello;【return】:hi x"));
        // The around line holds a varying duration, so only its start is compared, and it is
        // expected last.
        assertTrue(lines.get(2).startsWith("【class】:Greeter;【method】:hello;【taking time】"));
        try {
            greeter.fail();
        } catch (ItooException e) {
            assertEquals("bad", e.getCause().getMessage());
            return;
        }
        throw new AssertionError("no ItooException");
    }

    @Test(expected = IllegalArgumentException.class)
    public void switchedOffLogsNothing() {
        switchAll(false);
        assertEquals("hi x", greeter.hello("x"));
        assertTrue(logged().isEmpty());
        greeter.fail();
    }
}
