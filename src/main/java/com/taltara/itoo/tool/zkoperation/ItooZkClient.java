/*
 * Serializer for ZooKeeper node data: objects are written as the UTF-8 bytes of their toString()
 * and read back as a String, not as their original type; null passes through unchanged both ways.
 */
package com.taltara.itoo.tool.zkoperation;

import java.nio.charset.StandardCharsets;

import org.I0Itec.zkclient.exception.ZkMarshallingError;
import org.I0Itec.zkclient.serialize.ZkSerializer;

/**
 * @Description zookeeper节点数据的序列化：UTF-8的json字符串
 */
public class ItooZkClient implements ZkSerializer {

    @Override
    public byte[] serialize(Object data) throws ZkMarshallingError {
        return data == null ? null : data.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public Object deserialize(byte[] bytes) throws ZkMarshallingError {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
