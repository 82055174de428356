/*
 * Static helpers around a JedisPool that is loaded once, from the redis.xml Spring context, when
 * the class is initialised. Each method borrows a connection, issues one command and returns the
 * connection in finally.
 */
package com.taltara.itoo.tool.jedis;

import org.springframework.context.support.ClassPathXmlApplicationContext;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

public class JedisClientSingle {

    private static JedisPool jedisPool;

    static {
        // If redis.xml or the jedisPool bean cannot be loaded, class initialisation fails and
        // every later use of this class throws.
        ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext("redis.xml");
        jedisPool= (JedisPool)ctx.getBean("jedisPool");
    }

    /**
     * 监视指定的key，key为空时返回false
     */
    public static boolean watch(String key) {
        // A null or empty key returns false without touching the pool; command failures surface as
        // an unchecked RuntimeException.
        if (null != key && !"".equals(key)) {
            Jedis jedis = null;
            try {
                jedis = jedisPool.getResource();
                jedis.watch(key);
                return true;
            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                if (jedis != null) {
                    jedis.close();
                }
            }
        }
        return false;
    }

    /**
     * 用于显式地开启一个事务，该命令在客户端的缓存中会返回OK。
     */
    public static boolean multi() {
        Jedis jedis = null;
        try {
            jedis = jedisPool.getResource();
            jedis.multi();
            return true;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (jedis != null) {
                jedis.close();
            }
        }
    }

}
