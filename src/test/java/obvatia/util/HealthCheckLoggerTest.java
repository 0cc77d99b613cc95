package obvatia.util;

import appserver.AppServerStandIn;
import obvatia.bl.applicationaccess.ReportServer;
import obvatia.proxy.TestClient;
import obvatia.proxy.WebClientProxyAppServer;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class HealthCheckLoggerTest {
    @TempDir
    Path dir;

    /**
     * Logs a stand-in and a port where nothing listens, and waits for the lines.
     */
    private List<String> log(int lineCount, boolean testReportServers, ReportServer reportServerFromConfigFile, String... changes) throws Exception {
        int up = TestClient.freePort();
        AppServerStandIn standIn = TestClient.standIn(up, null, changes);
        try {
            Path file = dir.resolve("health.log");
            // The second server gets a fresh free port with no listener, so its line comes second
            // and says not reachable.
            WebClientProxyAppServer.logApplicationServers(file.toString(), new ArrayList<>(new TestClient(up, TestClient.freePort()).servers),
                    true, reportServerFromConfigFile, testReportServers);
            // Waits at most 100 times 100 ms, about ten seconds, because the lines may appear
            // after the call returns. If they are still short, the read below gets what is there,
            // or throws if no file exists.
            for (int i = 0; (i < 100) && (!Files.exists(file) || (Files.readAllLines(file).size() < lineCount)); i++) {
                Thread.sleep(100);
            }
            return Files.readAllLines(file);
        } finally {
            standIn.stop();
        }
    }

    @Test
    void logsEachApplicationServerReachableOrNot() throws Exception {
        List<String> lines = log(2, false, null);
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).contains(" reachable, version 1.0.0.r_final revision: 0, environment DEMO, shutdown time null"), lines.get(0));
        assertTrue(lines.get(1).contains(" not reachable: "), lines.get(1));
        // Passes an empty list and a path in a folder that does not exist. The test only needs
        // this call not to throw.
        WebClientProxyAppServer.logApplicationServers(dir.resolve("missing/health.log").toString(), new ArrayList<>(), true, null, false);
    }

    @Test
    void logsWhetherEachReportServerAcceptsConnections() throws Exception {
        // Port 0 picks a free loopback port, and the socket stays open through the try block, so
        // connections to it succeed.
        try (ServerSocket listening = new ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress())) {
            String accepting = "127.0.0.1:" + listening.getLocalPort();
            String refusing = "127.0.0.1:" + TestClient.freePort();
            // Expects five lines: two for the application servers, then the config-file report
            // server, then cluster 1 refusing and cluster 2 accepting.
            List<String> lines = log(5, true, new ReportServer("127.0.0.1", listening.getLocalPort()),
                    "reportservers.1", refusing, "reportservers.2", accepting);
            assertEquals(5, lines.size());
            assertTrue(lines.get(2).endsWith(accepting + " from the config file accepts connections"), lines.get(2));
            assertTrue(lines.get(3).contains(refusing + " of cluster 1 at ") && lines.get(3).endsWith(" refuses connections"), lines.get(3));
            assertTrue(lines.get(4).contains(accepting + " of cluster 2 at ") && lines.get(4).endsWith(" accepts connections"), lines.get(4));
        }
    }
}
