package obvatia.proxy;

import obvatia.util.ServerConfiguration;

import java.util.ArrayList;
import java.util.List;

public class ProxyAppServerUtils {

    /**
     * The server at host and port first, then the others in their configured order after it,
     * wrapping round. When none is at host and port, the configured order.
     */
    public static List<ServerConfiguration> getSortedAvailableServers(List<ServerConfiguration> availableServers, String host, int port) {
        int first = 0;
        for (int i = 0; i < availableServers.size(); i++) {
            if (availableServers.get(i).getNSServer().equals(host) && (availableServers.get(i).getNSPort() == port)) {
                first = i;
                break;
            }
        }
        List<ServerConfiguration> sorted = new ArrayList<>(availableServers.subList(first, availableServers.size()));
        sorted.addAll(availableServers.subList(0, first));
        return sorted;
    }
}
