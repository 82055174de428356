/*
 * Checks that ResultCode returns the string stored under a code name and throws
 * MissingResourceException for a name it does not hold.
 */
package com.taltara.itoo.tool.excel;

import static org.junit.Assert.assertEquals;

import java.util.MissingResourceException;

import org.junit.Test;

public class ResultCodeTest {

    @Test
    public void readsTheCodeByName() {
        assertEquals("1111", ResultCode.getResultCode("NOT_HANDLED"));
    }

    @Test(expected = MissingResourceException.class)
    public void unknownNameIsMissing() {
        ResultCode.getResultCode("NO_SUCH_CODE");
    }
}
