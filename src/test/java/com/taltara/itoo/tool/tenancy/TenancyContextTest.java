/*
 * Tests how the tenancy id moves between the thread-local TenancyContext.TenancyID and the
 * RpcContext attachment "companyId". setTenancyID writes both places.
 * TenancyOperAspect.getTenancyID copies the attachment into the thread-local, and
 * TenancyOperAspect.setTenancyID copies it back while also filling UserID with a fixed value.
 */
package com.taltara.itoo.tool.tenancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.dubbo.rpc.RpcContext;

import org.junit.After;
import org.junit.Test;

public class TenancyContextTest {

    @After
    public void clear() {
        // Both holders are bound to the current thread, so they are cleared after each test to
        // stop values leaking into the next test run on the same thread.
        RpcContext.removeContext();
        TenancyContext.TenancyID.remove();
    }

    @Test
    public void carriesTheTenancyIdBetweenThreadAndRpcContext() {
        TenancyContext.setTenancyID("1001");
        assertEquals("1001", RpcContext.getContext().getAttachment("companyId"));
        assertEquals("1001", TenancyContext.getTenancyID());

        TenancyOperAspect.getTenancyID();
        assertEquals("1001", TenancyContext.TenancyID.get());

        TenancyContext.TenancyID.set("2002");
        TenancyOperAspect.setTenancyID();
        assertEquals("2002", TenancyContext.getTenancyID());
        assertEquals("示例公司", TenancyContext.UserID.get());
    }

    @Test
    public void noAttachmentClearsTheThreadValue() {
        TenancyContext.TenancyID.set("2002");
        TenancyOperAspect.getTenancyID();
        // With no companyId attachment, the copy stores null instead of keeping the earlier 2002.
        assertNull(TenancyContext.TenancyID.get());
    }
}
