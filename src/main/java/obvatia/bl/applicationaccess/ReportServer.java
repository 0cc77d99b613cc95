/*
 * Holds one host and port with no setters; toString gives host:port, so host app1 and port 8080
 * print as app1:8080.
 */
package obvatia.bl.applicationaccess;

import java.io.Serializable;

public class ReportServer implements Serializable {
    private String host;
    private int port;

    public ReportServer(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
