/*
 * Drives the web tooling through MockMvc on the demo context and checks how results and exceptions
 * leave controllers. A provider failure is rethrown as ItooRuntimeException, and a returned result
 * carrying an exception is rethrown the same way with a response header; a filter keeps what
 * escapes the dispatcher so tests can read it. Other tests check that ExceptionIntercept answers
 * instead when resource.properties turns printing off, that LogExtAspect logs calls with entity
 * fields, and that RestTemplateHelper reads a plain HTTP body.
 */
package com.taltara.itoo.tool.aspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;
import com.taltara.itoo.demo.WebConfig;
import com.taltara.itoo.demo.controller.DemoController;
import com.taltara.itoo.demo.entity.Demo;
import com.taltara.itoo.demo.provider.controller.ProviderController;
import com.taltara.itoo.tool.business.ItooResult;
import com.taltara.itoo.tool.itooexception.ItooRuntimeException;
import com.taltara.itoo.tool.logext.LogExtAspect;
import com.taltara.itoo.tool.resttemplateutil.RestTemplateHelper;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.servlet.ServletException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.slf4j.LoggerFactory;
import org.springframework.aop.aspectj.annotation.AspectJProxyFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

@RunWith(SpringRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = WebConfig.class)
public class WebToolsTest {

    @Autowired
    private WebApplicationContext context;

    @Autowired
    private DemoController demoController;

    @Autowired
    private RestTemplateHelper restTemplateHelper;

    private MockMvc mvc;

    @Before
    public void setUp() {
        // keeps what the dispatcher throws as a request attribute, so the response stays readable
        mvc = MockMvcBuilders.webAppContextSetup(context).addFilter((request, response, chain) -> {
            try {
                chain.doFilter(request, response);
            } catch (ServletException e) {
                // The ServletException is the dispatcher's wrapper; its cause is what the
                // controller or an aspect threw.
                request.setAttribute("thrown", e.getCause());
            }
        }).build();
    }

    /**
     * Parses the body as JSON so fields can be checked one by one.
     */
    private JsonNode json(MvcResult result) throws Exception {
        return new ObjectMapper().readTree(result.getResponse().getContentAsByteArray());
    }

    @Test
    public void exceptionHandlerAnswersNotHandled() throws Exception {
        // FailingController inherits ItooExceptionHandler, so the thrown IllegalStateException
        // becomes a body with code "1111", the NOT_HANDLED message and null data.
        JsonNode body = json(mvc.perform(get("/fail")).andReturn());
        assertEquals("1111", body.get("code").asText());
        assertEquals("未处理的异常", body.get("message").asText());
        assertTrue(body.get("data").isNull());
    }

    @Test
    public void carriedExceptionIsThrownWithTheHeader() throws Exception {
        // The attached exception is thrown wrapped in ItooRuntimeException, and the header marks
        // the response as an exception.
        MvcResult result = mvc.perform(get("/carry")).andReturn();
        Object thrown = result.getRequest().getAttribute("thrown");
        assertTrue(thrown instanceof ItooRuntimeException);
        assertEquals("carried", ((Throwable) thrown).getCause().getMessage());
        assertEquals("exception", result.getResponse().getHeader("icop-content-type"));

        // A result without an exception passes untouched: nothing thrown, no header, and data
        // serialized as given.
        MvcResult plain = mvc.perform(get("/plain")).andReturn();
        assertNull(plain.getRequest().getAttribute("thrown"));
        assertNull(plain.getResponse().getHeader("icop-content-type"));
        assertEquals("data", json(plain).get("data").asText());

        // reading resource.properties leaves no file open
        int open = new File("/proc/self/fd").list().length;
        // Fifty constructions adding fewer than 25 descriptors means a stream is not left open on
        // each one, while leaving room for unrelated descriptors; /proc/self/fd exists only on
        // Linux.
        for (int i = 0; i < 50; i++) {
            new AfterReturningAspect();
        }
        assertTrue(new File("/proc/self/fd").list().length - open < 25);
    }

    @Test
    public void providerFailureIsRethrownOrAnswered() throws Exception {
        // The filter keeps the wrapped exception, whose cause is the controller's own.
        Object thrown = mvc.perform(get("/provider/fail")).andReturn().getRequest().getAttribute("thrown");
        assertTrue(thrown instanceof ItooRuntimeException);
        assertEquals("provider failed", ((Throwable) thrown).getCause().getMessage());

        // resource.properties goes into the test classes directory, the classpath root, before
        // ExceptionIntercept is built, because the constructor is where the settings are read.
        File classes = new File(WebToolsTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        File settings = new File(classes, "resource.properties");
        ExceptionIntercept intercept;
        try {
            Files.write(settings.toPath(), "aop.printexception.enable=false".getBytes(StandardCharsets.UTF_8));
            intercept = new ExceptionIntercept();
        } finally {
            // Deleted right after construction so other tests and later aspect instances find no
            // such file.
            settings.delete();
        }
        // The intercept is applied by hand to a fresh ProviderController, outside MVC.
        AspectJProxyFactory factory = new AspectJProxyFactory(new ProviderController());
        factory.addAspect(intercept);
        // With printing off, the failure is answered as a result with code "1111" and message "异常"
        // rather than thrown.
        ItooResult result = factory.<ProviderController>getProxy().fail();
        assertEquals("1111", result.getCode());
        assertEquals("异常", result.getMessage());
    }

    @Test
    public void logExtLogsCallsWithEntityFields() throws Exception {
        // Captures LogExtAspect's output at DEBUG; level and appender are undone in the finally
        // block even if the call fails.
        Logger logger = (Logger) LoggerFactory.getLogger(LogExtAspect.class);
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        appender.start();
        logger.addAppender(appender);
        logger.setLevel(Level.DEBUG);
        try {
            Demo demo = new Demo();
            demo.setId("d1");
            demo.setIsDelete(0);
            demo.setOperator("op");
            demo.setName("n");
            // Called on the injected bean, which is the advised proxy; the method has no request
            // mapping.
            demoController.save(demo);
            // Waits up to 50 times 100 ms, 5 seconds, for the first event, so a line written after
            // the call returns is still seen.
            for (int i = 0; i < 50 && appender.list.isEmpty(); i++) {
                Thread.sleep(100);
            }
        } finally {
            logger.setLevel(null);
            logger.detachAppender(appender);
        }
        // Expected form: controller class and method, then each argument as its class name with
        // field values in braces, the base-entity id, isDelete and operator before the subclass's
        // name.
        assertEquals(DemoController.class.getName() + ".save(" + Demo.class.getName() + "{d1,0,op,n})",
                appender.list.get(0).getFormattedMessage());
    }

    @Test
    public void restTemplateHelperReadsABody() throws Exception {
        // Port 0 lets the system pick a free port, read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hello", exchange -> {
            byte[] body = "hello".getBytes(StandardCharsets.UTF_8);
            // The body length is sent first so the client knows where the response ends.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/hello";
            assertEquals("hello", restTemplateHelper.getForObject(url, String.class));
        } finally {
            // Stopped with no delay in finally so the port is released even when the assertion
            // fails.
            server.stop(0);
        }
    }
}
