/*
 * Registers a new tenant's databases in schema configuration kept in ZooKeeper. For each node path
 * listed under ZK_Nodes in path.properties, create reads three JSON documents: schema, dataNode
 * and server/user. It appends one schema and one data node per database listed under DataBases,
 * prepends the new schema names to the root user's schemas property, and writes all three
 * documents back. Every property lookup rereads path.properties, and each read or write opens and
 * closes its own ZkClient, so reading and writing one path use separate connections.
 */
package com.taltara.itoo.tool.zkoperation;

import com.alibaba.fastjson.JSON;
import com.taltara.itoo.tool.zkoperation.pojo.eDataNode;
import com.taltara.itoo.tool.zkoperation.pojo.eProperty;
import com.taltara.itoo.tool.zkoperation.pojo.eSchema;
import com.taltara.itoo.tool.zkoperation.pojo.eUser;
import com.taltara.itoo.tool.zkoperation.pojo.e_enum_user;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.I0Itec.zkclient.ZkClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description 与Zookeeper服务器的相关操作
 */
public class ZkOperation {
    private static final Logger logger = LoggerFactory.getLogger(ZkOperation.class);
    /**
     * Keys of the in-memory map passed between readSchemaData, create and writeSchemaData; they
     * are never stored in ZooKeeper.
     */
    private static final String SCHEMA_JSON = "schemaJson";
    private static final String USER_JSON = "userJson";
    private static final String DATA_NODE_JSON = "dataNodeJson";

    public boolean createSchema(String tenancyID) {
        // Stops at the first path whose create returns false. With nodes "a,b" and a failure on a,
        // b is never touched, while paths already written stay changed. An empty list returns
        // false.
        boolean flag = false;
        List<String> nodesList = getZkNodes();

        for (String node : nodesList) {
            flag = create(tenancyID, node);
            if (!flag) {
                break;
            }
        }
        return flag;
    }

    private boolean create(String tenancyID, String path) {
        String dataHost = getProperties("dataHost");

        // 1.读数据
        Map<String, String> jsonMap = readSchemaData(path);
        // readSchemaData returns an empty map only when no client could be built. Exceptions
        // thrown while reading propagate out of create and createSchema instead.
        if (jsonMap.isEmpty()) {
            return false;
        }

        // 1.1获取原zk保存的json数据
        String schemaJson = jsonMap.get(SCHEMA_JSON);
        List<eSchema> schemasList = JSON.parseArray(schemaJson, eSchema.class);
        String userJson = jsonMap.get(USER_JSON);
        List<eUser> userList = JSON.parseArray(userJson, eUser.class);
        String dataNodeJson = jsonMap.get(DATA_NODE_JSON);
        List<eDataNode> dataNodeList = JSON.parseArray(dataNodeJson, eDataNode.class);


        eProperty property = new eProperty();
        eSchema schema;
        eDataNode node;
        StringBuilder sbSchema = new StringBuilder();

        // Only the root user's schemas property gets the new names; with no root user, property
        // stays a fresh eProperty.
        eUser user = getUser(userList);
        if (user != null) {
            property = getProperty(user.getProperty());
        }

        //2.遍历dataBase数组获取数据库名
        List<String> dbNameList = getDataBase();
        for (String database : dbNameList) {
            // 2.1生成name和dataNode这两个特定值
            String dbName = tenancyID + "_" + database;
            String dnName = dataHost + "_" + dbName;
            // 2.2 加入到schemasList中

            schema = new eSchema();
            schema.setName(dbName);
            schema.setDataNode(dnName);
            schemasList.add(schema);

            // 2.3 加入到dataNodeList中
            node = new eDataNode();
            node.setName(dnName);
            node.setDataHost(dataHost);
            node.setDatabase(dbName);
            dataNodeList.add(node);

            // Each name is followed by a comma, so the string joins directly onto the old value.
            // With databases db1 and db2 and an old value "a", the result is "404_db1,404_db2,a".
            sbSchema.append(dbName).append(",");
        }

        // 3.property不为空，生成最新的value值
        if (property != null) {
            // property may be null when root has no schemas property, so the check guards that
            // case.
            property.setValue(sbSchema + property.getValue());
        }

        // 4.生成新的jsonMap
        Map<String, String> newJsonMap = new HashMap<>(16);
        // userList is written back as read; the edited property reaches it only because getProperty
        // returns an element of that list.
        newJsonMap.put(USER_JSON, JSON.toJSON(userList).toString());
        // schemasList and dataNodeList are the parsed lists with the new entries appended, so
        // existing entries are written back unchanged.
        newJsonMap.put(SCHEMA_JSON, JSON.toJSON(schemasList).toString());
        newJsonMap.put(DATA_NODE_JSON, JSON.toJSON(dataNodeList).toString());

        // 5.将更新的数据写回zookeeper
        return writeSchemaData(newJsonMap, path);
    }

    /**
     * 从properties中获取DataBases
     */
    private List<String> getDataBase() {
        List<String> list = new ArrayList<>();
        String str = getProperties("DataBases");
        // Splits on bare commas without trimming, so "a, b" yields "a" and " b", and the space
        // becomes part of the database name.
        String[] arr = str.split(",");
        list.addAll(Arrays.asList(arr));
        return list;
    }

    /**
     * 获取zookeeper的节点
     */
    private List<String> getZkNodes() {
        List<String> list = new ArrayList<>();
        String str = getProperties("ZK_Nodes");
        String[] arr = str.split(",");
        list.addAll(Arrays.asList(arr));
        return list;
    }

    /**
     * 通过key值获取配置文件内容
     */
    private String getProperties(String key) {
        // path.properties is reread from the classpath on every lookup, and a missing file yields
        // null for every key instead of an exception.
        Properties pro = new Properties();
        try (InputStream in = ZkOperation.class.getClassLoader().getResourceAsStream("path.properties")) {
            if (in == null) {
                // Turning a missing resource into FileNotFoundException routes it to the first
                // catch and its log message.
                throw new FileNotFoundException("path.properties");
            }
            pro.load(in);
        } catch (FileNotFoundException e) {
            logger.error("ZkOperation.getProperties():path.properties文件未找到");
        } catch (IOException e) {
            logger.error("ZkOperation.getProperties():文件加载异常");
        }
        return pro.getProperty(key);
    }

    /**
     * 获取zookeeper中的json数据：schema,user,dataNode
     */
    private Map<String, String> readSchemaData(String path) {
        Map<String, String> jsonMap = new HashMap<>(16);

        // 连接zookeeper
        ZkClient zc = getZkConnection();
        // A null client means the ZkClient constructor threw; the empty map tells create to stop.
        if (zc == null) {
            return jsonMap;
        }

        try {
            // 1.1读取到原zk保存的json数据
            String schemaJson = zc.readData(path + "/schema/schema");
            String dataNodeJson = zc.readData(path + "/schema/dataNode");
            String userJson = zc.readData(path + "/server/user");

            jsonMap.put(SCHEMA_JSON, schemaJson);
            jsonMap.put(DATA_NODE_JSON, dataNodeJson);
            jsonMap.put(USER_JSON, userJson);
        } finally {
            // Runs whether or not a readData call threw, so the connection is closed before any
            // exception leaves.
            zc.close();
        }
        return jsonMap;
    }

    /**
     * 将最新数据写回zookeeper
     */
    public boolean writeSchemaData(Map<String, String> newJsonMap, String path) {
        // Unlike readSchemaData, this method catches any exception, logs it and reports false.
        boolean flag;
        ZkClient zc = null;
        try {
            // 连接zookeeper
            zc = getZkConnection();
            if (zc == null) {
                return false;
            }
            // 写回zk
            zc.writeData(path + "/schema/schema", newJsonMap.get(SCHEMA_JSON));
            // The three writes are separate calls. If a later one fails, the schema znode already
            // holds the new data while the others keep the old.
            zc.writeData(path + "/schema/dataNode", newJsonMap.get(DATA_NODE_JSON));
            zc.writeData(path + "/server/user", newJsonMap.get(USER_JSON));
            flag = true;
        } catch (Exception e) {
            logger.error("ZkOperation.writeSchemaData():写回zk失败", e);
            flag = false;
        } finally {
            if (zc != null) {
                zc.close();
            }
        }

        return flag;
    }

    /**
     * 连接zookeeper
     */
    private ZkClient getZkConnection() {
        //1.ip
        String ipAddress = getProperties("ZK_IP");

        // Stays null if the constructor throws, for example when no connection is made within the
        // 10000 ms connection timeout. Both callers treat null as failure. ItooZkClient fills the
        // constructor's ZkSerializer slot, so it converts the strings read and written.
        ZkClient zc = null;
        try {
            // 连接zookeeper
            zc = new ZkClient(ipAddress, 10000, 10000, new ItooZkClient());
        } catch (Exception e) {
            logger.error("ZkOperation.getZkConnection():连接zk失败");
        }
        return zc;
    }

    /**
     * 获取 name 为 root 的用户
     */
    private eUser getUser(List<eUser> userList) {
        // Returns the first user named root; later duplicates are ignored.
        for (eUser user : userList) {
            if ("root".equals(user.getName())) {
                return user;
            }
        }
        logger.debug(" the method of getUser don't get 'eUser' to return");
        return null;
    }

    /**
     * 获取 name 为 schemas 的属性
     */
    private eProperty getProperty(List<eProperty> propList) {
        // Returns the first matching element of the user's own list, or null when none matches.
        for (eProperty p : propList) {
            if (e_enum_user.schemas.equals(p.getName())) {
                return p;
            }
        }
        logger.debug(" the method of getProperty don't get 'eProperty' to return");
        return null;
    }

}
