/*
 * Stand-in for Mycat, the database middleware whose cluster configuration ZkOperation edits in
 * ZooKeeper. Mycat itself is not rebuilt: this starts a real ZooKeeper server (from the zookeeper
 * jar of the build) on ZK_IP of path.properties, writes Mycat's three nodes under each ZK_Nodes
 * path from the seed files beside it (schema.json, dataNode.json, user.json), then prints each
 * node whenever it changes, until stopped. From the project root, after the README's build step:
 *
 *     java -cp target/classes:$(cat target/classpath.txt) stubs/MycatStandIn.java
 */
import com.taltara.itoo.tool.zkoperation.ItooZkClient;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import org.I0Itec.zkclient.IZkDataListener;
import org.I0Itec.zkclient.ZkClient;
import org.apache.zookeeper.server.ServerCnxnFactory;
import org.apache.zookeeper.server.ZooKeeperServer;

public class MycatStandIn {

    private static final String[][] NODES = {
            {"/schema/schema", "schema.json"}, {"/schema/dataNode", "dataNode.json"}, {"/server/user", "user.json"}};

    public static void main(String[] args) throws Exception {
        Properties path = new Properties();
        try (FileInputStream in = new FileInputStream("src/main/resources/path.properties")) {
            path.load(in);
        }
        String[] address = path.getProperty("ZK_IP").split(":");
        File dataDir = Files.createTempDirectory("mycat-zk").toFile();
        ServerCnxnFactory factory = ServerCnxnFactory.createFactory(
                new InetSocketAddress(address[0], Integer.parseInt(address[1])), 60);
        factory.startup(new ZooKeeperServer(dataDir, dataDir, 2000));
        System.out.println("ZooKeeper listening on " + path.getProperty("ZK_IP"));

        ZkClient client = new ZkClient(path.getProperty("ZK_IP"), 10000, 10000, new ItooZkClient());
        for (String root : path.getProperty("ZK_Nodes").split(",")) {
            for (String[] node : NODES) {
                String seed = new String(Files.readAllBytes(Paths.get("stubs", node[1])), StandardCharsets.UTF_8).trim();
                client.createPersistent(root + node[0], true);
                client.writeData(root + node[0], seed);
                System.out.println(root + node[0] + " = " + seed);
                client.subscribeDataChanges(root + node[0], new IZkDataListener() {
                    public void handleDataChange(String dataPath, Object data) {
                        System.out.println("changed " + dataPath + " = " + data);
                    }

                    public void handleDataDeleted(String dataPath) {
                        System.out.println("deleted " + dataPath);
                    }
                });
            }
        }
        System.out.println("Mycat stand-in ready; stop it with Ctrl-C");
        Thread.currentThread().join();
    }
}
