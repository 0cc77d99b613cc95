package obvatia.proxy;

import appserver.AppServerStandIn;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ServerConfiguration;

import java.io.FileReader;
import java.io.Reader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * A client of the tests: the servers on the given ports of 127.0.0.1, and the exceptions it was
 * handed.
 */
public class TestClient implements IAppClient {
    public final List<ServerConfiguration> servers = new ArrayList<>();
    public final List<Exception> handled = new ArrayList<>();
    public final List<Exception> logged = new ArrayList<>();

    public TestClient(int... ports) {
        for (int port : ports) {
            servers.add(new ServerConfiguration("127.0.0.1", port));
        }
    }

    /**
     * A stand-in on the port with the sample settings, changed by the pairs of key and value.
     */
    public static AppServerStandIn standIn(int port, Date shutdownTime, String... changes) throws Exception {
        Properties settings = new Properties();
        try (Reader reader = new FileReader("stubs/appserver.properties")) {
            settings.load(reader);
        }
        for (int i = 0; i < changes.length; i += 2) {
            settings.setProperty(changes[i], changes[i + 1]);
        }
        return new AppServerStandIn(port, settings, shutdownTime);
    }

    public static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Override
    public List<ServerConfiguration> getAvailableServerConfigurations() {
        return servers;
    }

    @Override
    public void fillAndCheckVersion() throws ServerArchipelException {
        // the tests check versions through Version itself
    }

    @Override
    public void handleException(Exception ex, boolean tryingServers, boolean showToUser) {
        handled.add(ex);
    }

    @Override
    public void handleWithLogOnly(Exception ex, String message) {
        logged.add(ex);
    }

    @Override
    public String getClientVersion() {
        return "test";
    }
}
