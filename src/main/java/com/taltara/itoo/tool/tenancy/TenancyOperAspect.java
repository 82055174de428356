/*
 * Copies the tenancy ID between TenancyContext's TenancyID thread-local and the Dubbo RpcContext
 * attachment. setTenancyID pushes the thread-local value out, and getTenancyID pulls the
 * attachment back in.
 */
package com.taltara.itoo.tool.tenancy;

import org.springframework.stereotype.Component;

@Component
public class TenancyOperAspect {

    /**
     * 从ThreadLocal设置tenancyID到Rpc调用中上下文中
     */
    public static void setTenancyID() {
        String id = TenancyContext.TenancyID.get();
        TenancyContext.setContextValue(TenancyContext.CONTEXT_TYPE_TENANCY_ID, id);
    }

    /**
     * 从Rpc调用中上下文设置tenancyID到ThreadLocal
     */
    public static void getTenancyID() {
        String id = TenancyContext.getContextValue(TenancyContext.CONTEXT_TYPE_TENANCY_ID);
        // Despite its name, getTenancyID returns nothing; its result lands in the calling thread's
        // TenancyID.
        TenancyContext.TenancyID.set(id);
    }


}
