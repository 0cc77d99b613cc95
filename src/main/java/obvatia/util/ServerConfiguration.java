/*
 * Holds a host and port pair that ProxyAppServerUtils matches field by field; toString gives
 * host:port, the form HealthCheckLogger prints.
 */
package obvatia.util;

import java.io.Serializable;

/**
 * Where the naming service of an application server listens.
 */
public class ServerConfiguration implements Serializable {
    private String nsServer;
    private int nsPort;

    public ServerConfiguration(String nsServer, int nsPort) {
        this.nsServer = nsServer;
        this.nsPort = nsPort;
    }

    public String getNSServer() {
        return nsServer;
    }

    public int getNSPort() {
        return nsPort;
    }

    @Override
    public String toString() {
        return nsServer + ":" + nsPort;
    }
}
