/*
 * Runs JedisClientSingle against a live Redis. Watching a real key and starting a transaction both
 * report true, while an empty or null key gives false.
 */
package com.taltara.itoo.tool.jedis;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Needs redis-server on 127.0.0.1:6379, as redis.xml says. */
public class JedisClientSingleTest {

    @Test
    public void watchAndMultiAnswerTrue() {
        assertTrue(JedisClientSingle.watch("itoo:watched"));
        assertTrue(JedisClientSingle.multi());
    }

    @Test
    public void emptyKeyIsNotWatched() {
        assertFalse(JedisClientSingle.watch(""));
        assertFalse(JedisClientSingle.watch(null));
    }
}
