/*
 * Runs ZkOperation.createSchema for tenant 404 against an embedded ZooKeeper server listening on
 * ZK_IP from path.properties. Before the call, the test seeds the three Mycat nodes under ZK_Nodes
 * from JSON files in stubs. It then reads each node back and checks the added schemas, the added
 * data node and the first user's schema list. It also checks that no ZkClient event thread is left
 * behind, and that a child JVM running ZkTest adds two more schemas. The second test expects false
 * when createSchema runs with no server started.
 */
package com.taltara.itoo.tool.zkoperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.taltara.itoo.tool.zkoperation.pojo.eDataNode;
import com.taltara.itoo.tool.zkoperation.pojo.eSchema;
import com.taltara.itoo.tool.zkoperation.pojo.eUser;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Properties;

import org.I0Itec.zkclient.ZkClient;
import org.apache.zookeeper.server.ServerCnxnFactory;
import org.apache.zookeeper.server.ZooKeeperServer;
import org.junit.Test;

public class ZkOperationTest {

    @Test
    public void createSchemaAddsTheTenantToMycatsNodes() throws Exception {
        Properties path = new Properties();
        try (FileInputStream in = new FileInputStream("src/main/resources/path.properties")) {
            path.load(in);
        }
        // ZK_IP has the form host:port, and both parts become the server's bind address, so the
        // client and ZkOperation reach this embedded server.
        String[] address = path.getProperty("ZK_IP").split(":");
        File dir = Files.createTempDirectory("zk").toFile();
        ServerCnxnFactory factory = ServerCnxnFactory.createFactory(
                new InetSocketAddress(address[0], Integer.parseInt(address[1])), 10);
        // One temp directory holds both snapshots and logs. The value 2000 is the tick time in
        // milliseconds.
        factory.startup(new ZooKeeperServer(dir, dir, 2000));
        // ItooZkClient is passed as the serializer, so the seed strings and the read-back data
        // both go through it.
        ZkClient client = new ZkClient(path.getProperty("ZK_IP"), 10000, 10000, new ItooZkClient());
        String root = path.getProperty("ZK_Nodes");
        try {
            String[][] seeds = {{"/schema/schema", "schema.json"}, {"/schema/dataNode", "dataNode.json"},
                    {"/server/user", "user.json"}};
            for (String[] seed : seeds) {
                // The node is created first, with parents, because writeData on a missing node
                // fails.
                client.createPersistent(root + seed[0], true);
                client.writeData(root + seed[0],
                        new String(Files.readAllBytes(Paths.get("stubs", seed[1])), StandardCharsets.UTF_8));
            }

            // The event-thread count must be the same after createSchema, which shows the call
            // closes whatever ZkClient it opened.
            long clients = zkClients();
            assertTrue(new ZkOperation().createSchema("404"));
            assertEquals(clients, zkClients());

            List<eSchema> schemas = JSON.parseArray(client.readData(root + "/schema/schema"), eSchema.class);
            // The expected three entries are the seeded first schema (first table t_student), then
            // 404_basic and 404_exam, each mapped to data node localhost1_ plus its name.
            assertEquals(3, schemas.size());
            assertEquals("t_student", schemas.get(0).getTable().get(0).getName());
            assertEquals("404_basic", schemas.get(1).getName());
            assertEquals("localhost1_404_basic", schemas.get(1).getDataNode());
            assertEquals("404_exam", schemas.get(2).getName());
            assertEquals("localhost1_404_exam", schemas.get(2).getDataNode());

            List<eDataNode> nodes = JSON.parseArray(client.readData(root + "/schema/dataNode"), eDataNode.class);
            assertEquals(3, nodes.size());
            assertEquals("localhost1_404_exam", nodes.get(2).getName());
            assertEquals("404_exam", nodes.get(2).getDatabase());
            assertEquals("localhost1", nodes.get(2).getDataHost());

            List<eUser> users = JSON.parseArray(client.readData(root + "/server/user"), eUser.class);
            // The second property of the first user holds the comma-joined schema names, with the
            // new tenant's two names before demo_basic.
            assertEquals("404_basic,404_exam,demo_basic", users.get(0).getProperty().get(1).getValue());

            // ZkTest, run as a program from another working directory
            Process zkTest = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                    System.getProperty("java.class.path"), ZkTest.class.getName()).directory(dir).inheritIO().start();
            // ZkTest runs in a child JVM with the same classpath and the temp directory as its
            // working directory, so its relative paths resolve there. It must exit with 0 and
            // leave five schemas, two more than the three above.
            assertEquals(0, zkTest.waitFor());
            assertEquals(5, JSON.parseArray(client.readData(root + "/schema/schema"), eSchema.class).size());
        } finally {
            // Closing in finally, client before server, frees the port even when an assertion
            // fails.
            client.close();
            factory.shutdown();
        }
    }

    private static long zkClients() {
        // Counts live threads whose names carry ZkClient's event-thread prefix.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().startsWith("ZkClient-EventThread")).count();
    }

    @Test
    public void createSchemaWithoutServerFails() {
        assertFalse(new ZkOperation().createSchema("404"));
    }
}
