/*
 * Base aspect for subclasses that supply two pointcuts and a map of switches. Each advice checks
 * its own key ("aop.Before", "aop.AfterReturning", "aop.AfterThrowing", "aop.Around") through
 * getAopStatus before doing any work. The before, after-returning and around advice on the method
 * pointcut log the target's simple class name and method name, plus the arguments, the return
 * value or the elapsed milliseconds. The after-throwing advice on the exception pointcut wraps any
 * throwable that is not an ItooException. getConfigMap is called on every advice run, so a
 * subclass may change the switches at runtime.
 */
package com.taltara.itoo.tool.aspect;

import com.taltara.itoo.tool.exception.ItooException;

import java.io.Serializable;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * Aop接口切面类
 */
@Aspect
public abstract class ItooAbstractAspect implements Serializable {

    private static final Logger logger = LoggerFactory.getLogger(ItooAbstractAspect.class);

    /**
     * 定义匹配异常切入点.
     */
    @Pointcut
    protected abstract void exceptionPointCut();

    /**
     * 定义匹配的方法切入点.
     */
    @Pointcut
    protected abstract void methodsPointCut();

    /**
     * 获取<String, Boolean>类型的配置Map
     */
    protected abstract Map<String, Boolean> getConfigMap();

    /**
     * 方法执行前调用
     * @param joinPoint
     */
    @Before(value = "methodsPointCut()")
    public void before(JoinPoint joinPoint) {
        if(!getAopStatus("aop.Before"))
            return;

        StringBuilder str = getMethodsInfo(joinPoint);

        // An empty argument array becomes an empty list and gives the no-args message; otherwise
        // each argument's string form is appended with a trailing comma, so arguments "a" and 3
        // give "【args】:a,3,".
        if(CollectionUtils.arrayToList(joinPoint.getArgs()).isEmpty()){
            str.append("the method no args");
        }else{
            StringBuilder strArgs = new StringBuilder("【args】:");
            for(Object o:joinPoint.getArgs()){
                strArgs.append(o+",");
            }
            str.append(strArgs);
        }
        logger.info(str.toString());
    }


    /**
     * 记录返回信息:类名，方法名和返回值
     * @param joinPoint
     * @param returnValue
     */
    @AfterReturning(value = "methodsPointCut()", returning = "returnValue")
    public void afterReturning(JoinPoint joinPoint, Object returnValue) {
        if(!getAopStatus("aop.AfterReturning"))
            return;

        StringBuilder str = getMethodsInfo(joinPoint);
        // Concatenation prints a null return value as "null".
        str.append("【return】:" + returnValue);
        logger.info(str.toString());
    }

    /**
     * 读取配置中对应切面的开关状态，配置为空时返回null
     * @param aopName
     * @return
     */
    private Boolean getAopStatus(String aopName) {
        // Fetched anew on each call rather than cached, so a subclass decides how current the
        // switches are.
        Map<String, Boolean> configMap = getConfigMap();
        if(configMap==null)
            return null;

        if(!configMap.get(aopName))
            return false;

        return true;

    }


    /**
     * 获取JoinPoint的方法信息
     * @param joinPoint
     * @return
     */
    private StringBuilder getMethodsInfo(JoinPoint joinPoint){
        // Builds the prefix "【class】:Name;【method】:name;", which each caller extends with its own
        // detail before logging.
        StringBuilder str = new StringBuilder();
        //获取类名
        String classname = joinPoint.getTarget().getClass().getSimpleName();
        //获取方法名
        String methodName =  joinPoint.getSignature().getName();
        str.append("【class】:"+ classname +";【method】:" + methodName + ";");
        return str;
    }


    /**
     * 异常处理
     * @param e
     */
    @AfterThrowing(value = "exceptionPointCut()", throwing = "e")
    public void afterThrowing(Throwable e) {
        if(!getAopStatus("aop.AfterThrowing"))
            return;

        // Throwing here replaces the exception that propagates from the join point; an exception
        // that is already an ItooException keeps propagating unchanged after its stack trace is
        // printed.
        if (!(e instanceof ItooException)) {
            throw new ItooException(e);
        }
        e.printStackTrace();
    }


    /**
     * 方法执行前后调用
     * @param proceedingJoinPoint
     * @return
     * @throws Throwable
     */
    @Around("methodsPointCut()")
    public Object around(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        // With the switch off, the method still runs; only the timing and logging are skipped.
        if(!getAopStatus("aop.Around"))
            return proceedingJoinPoint.proceed();

        StringBuilder str = getMethodsInfo(proceedingJoinPoint);
        //执行方法,获取返回值
        long startTime = System.currentTimeMillis();
        // If the method throws, the exception propagates before any timing is logged.
        Object returnVal = proceedingJoinPoint.proceed();
        // Wall-clock difference in milliseconds; a start of 1000 and an end of 1250 logs 250.
        long elapsedTime = System.currentTimeMillis() - startTime;
        str.append("【taking time】" + elapsedTime + "【ms】");
        logger.info(str.toString());
        return returnVal;
    }


}
