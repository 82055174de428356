/*
 * Around advice that writes the target class, method name and arguments of intercepted calls to
 * the debug log, when debug is on and the log4j-ext.properties switches allow it. Settings are
 * loaded into a shared map in the constructor and reloaded every 60 seconds by a daemon scheduler
 * thread; the advice reads that map on each call. The log line is built on a fixed pool of ten
 * threads, so the call proceeds without waiting for it. BaseEntity arguments are expanded by
 * reflection into their field values, and destroy stops both executors.
 */
package com.taltara.itoo.tool.logext;

import com.taltara.itoo.tool.base.entity.BaseEntity;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class LogExtAspect implements DisposableBean {

    private static final Logger logger = LoggerFactory.getLogger(LogExtAspect.class);

    /**
     * Written by the reload thread and read by the worker threads; keys are never removed, so a
     * property deleted from the file stays in effect.
     */
    private final Map clazzMap = new ConcurrentHashMap();

    /**
     * Ten worker threads build and write log lines; while they are busy, further tasks queue in
     * the pool's unbounded queue.
     */
    private ExecutorService pool = Executors.newFixedThreadPool(10);

    private ScheduledExecutorService executorService;

    public LogExtAspect() {
        // Loading once here fills the map at construction instead of leaving it empty until the
        // first scheduled run 5 seconds later.
        reloadProperties();

        executorService = new ScheduledThreadPoolExecutor(1,
                new BasicThreadFactory.Builder().namingPattern("logExtAspect-schedule-pool-%d").daemon(true).build());
        //封装Log现在启动之后5秒启动,此后每1分钟执行一次检查properties文件是否更新
        executorService.scheduleAtFixedRate(new Runnable() {
            public void run() {
                reloadProperties();
            }
        }, 5, 60, TimeUnit.SECONDS);
    }

    private void reloadProperties() {
        Properties p = new Properties();
        try (InputStream in = this.getClass().getClassLoader().getResourceAsStream("log4j-ext.properties")) {
            p.load(in);
        } catch (Exception e) {
            // On a read error or a missing resource the map keeps its previous values; the key
            // loop below then has nothing to add.
            logger.error("[logExtAspect.getProperties()]the method of printing log is error", e);
        }
        Enumeration en = p.propertyNames();
        while (en.hasMoreElements()) {
            String key = (String) en.nextElement();
            String property = p.getProperty(key);
            clazzMap.put(key, property);
        }
    }

    /**
     * Matches every method under com.taltara.itoo except those in facade packages.
     */
    @Around("execution(* com.taltara.itoo.*.*..*(..)) and !execution(* com.taltara.itoo.*.facade..*(..))")
    public Object beforeMethod(final ProceedingJoinPoint point) throws Throwable {
        // Each check falls through to a plain proceed, so logging needs debug enabled, a non-empty
        // map and log4j.enable equal to exactly "true".
        if (!logger.isDebugEnabled()) {
            return point.proceed();
        }
        if (clazzMap == null || clazzMap.isEmpty()) {
            return point.proceed();
        }
        if (!"true".equals(clazzMap.get("log4j.enable"))) {
            return point.proceed();
        }
        // The task reads the join point concurrently with proceed, so argument objects are printed
        // as they are when a worker reaches them.
        pool.execute(new Runnable() {
            public void run() {
                try {
                    // 获取方法签名
                    String className = point.getTarget().getClass().getName();
                    if (!containsClass(className)) return;
                    StringBuilder sb = new StringBuilder();
                    sb.append(className).append(".");
                    sb.append(point.getSignature().getName()).append("(");
                    Object[] args = point.getArgs();
                    // Each argument appends a trailing comma; removing the last one turns args 1
                    // and x into Foo.bar(1,x), while no args leave Foo.bar().
                    for (Object arg : args) {
                        if (arg instanceof BaseEntity) {
                            sb.append(getFields(arg)).append(",");
                        } else {
                            sb.append(arg).append(",");
                        }
                    }
                    if (args.length > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    sb.append(")");
                    logger.debug(sb.toString());
                } catch (Exception e) {
                    logger.error("[logExtAspect-Runnable]the method of printing log is error", e);
                }
            }
        });
        // The target's result or exception passes through unchanged, whether or not a log task was
        // queued.
        return point.proceed();
    }

    /**
     * 获取方法参数对象所有值
     */
    private String getFields(Object obj) throws Exception {
        if (obj == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Class clazz = obj.getClass();
        sb.append(clazz.getName()).append("{");
        sb.append(getSuperFields(clazz, obj));
        // getSuperFields ends each value with a comma; dropping the last one makes fields 1 and 2
        // print as com.X{1,2}.
        sb.deleteCharAt(sb.length() - 1);
        sb.append("}");
        return sb.toString();
    }

    /**
     * 获取所有父类属性值
     */
    private String getSuperFields(Class clazz, Object obj) {
        StringBuilder sb = new StringBuilder();
        try {
            Class superClazz = clazz.getSuperclass();
            if (superClazz != null) {
                // Recursing before reading this class's fields puts superclass values first, from
                // Object downward.
                sb.append(getSuperFields(superClazz, obj));
            }
            Field[] declaredList = clazz.getDeclaredFields();
            for (Field field : declaredList) {
                // Needed to read private fields; static fields are included too, since
                // getDeclaredFields returns them.
                field.setAccessible(true);
                sb.append(field.get(obj)).append(",");
            }
        } catch (IllegalAccessException e) {
            logger.error("[logExtAspect-Runnable]the method of printing log is error", e);
        }
        return sb.toString();
    }

    /**
     * 根据properties设置，判断类是否在封装Log范围内
     */
    private boolean containsClass(String className) {
        // log4j.all set to "true" admits every class; otherwise a package substring match or an
        // exact class-list match is required, each gated by its own enable flag.
        if ("true".equals(clazzMap.get("log4j.all"))) {
            return true;
        }
        boolean packageEnabled = "true".equals(clazzMap.get("log4j.package.enable"));
        // log4j.package is read only when package filtering is on.
        boolean packageMatched = packageEnabled && className.contains(clazzMap.get("log4j.package").toString());

        if (packageMatched) {//如果指定所有package
            return true;
        }
        boolean classEnabled = "true".equals(clazzMap.get("log4j.class.enable"));
        boolean classMatched = false;

        String classList = (String) clazzMap.get("log4j.class");
        // Names are compared whole and untrimmed, so com.a.B matches only an entry written exactly
        // "com.a.B" with no surrounding spaces.
        String[] classNames = classList.split(",");
        for (String name : classNames) {
            if (className.equals(name)) {
                classMatched = true;
                break;
            }
        }
        if (classEnabled && classMatched) {//如果指定单个class
            return true;
        }
        return false;
    }

    /**
     * Stops the reload schedule and the logging pool.
     */
    public void destroy() throws Exception {
        // shutdown does not wait: tasks already queued still run, and new submissions are
        // rejected.
        if (!executorService.isShutdown()) {
            executorService.shutdown();
        }
        pool.shutdown();
    }

}
