/*
 * Holds the current call's tenancy and user identifiers. getTenancyID and setTenancyID read and
 * write the tenancy ID as a Dubbo RpcContext attachment under the key companyId. The TenancyID and
 * UserID thread-locals hold per-thread copies, which TenancyOperAspect moves to and from the
 * attachment.
 */
package com.taltara.itoo.tool.tenancy;

import com.alibaba.dubbo.rpc.RpcContext;

public class TenancyContext {

    public static ThreadLocal<String> TenancyID = new ThreadLocal<>();
    /**
     * TenancyID starts as null on each thread, while UserID returns the fixed string below until a
     * thread sets its own value.
     */
    public static ThreadLocal<String> UserID = new ThreadLocal<String>(){
        @Override
        public String initialValue() {
            return "示例公司";
    }};


    /**
     * Attachment keys passed to setContextValue and getContextValue; the tenancy accessors above
     * always use the companyId key.
     */
    public static String CONTEXT_TYPE_TENANCY_ID = "companyId";
    public static String CONTEXT_TYPE_USER_ID = "userId";

    public static String getTenancyID(){
        return TenancyContext.getContextValue(TenancyContext.CONTEXT_TYPE_TENANCY_ID);
    }

    public static void setTenancyID(String id){
        TenancyContext.setContextValue(TenancyContext.CONTEXT_TYPE_TENANCY_ID,id);
    }


    public static void setContextValue(String contextType, String val) {
        // RpcContext.getContext() returns the context of the current thread, so attachments set
        // here are visible only to that thread's calls.
        RpcContext rpcContext = RpcContext.getContext();
        rpcContext.setAttachment(contextType, val);
    }

    public static String getContextValue(String contextType) {
        RpcContext rpcContext = RpcContext.getContext();
        return rpcContext.getAttachment(contextType);
    }

}
