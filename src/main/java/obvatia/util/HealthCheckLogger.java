/*
 * Checks reachability once in its own thread and appends what it finds to a text file. run looks
 * up each configured server's remote bridge and queries it through a session-less IAppServerMgr
 * proxy, collecting the report servers it lists. Only after all servers have been tried does it
 * attempt a socket connection to each collected report server, and then it closes the file.
 */
package obvatia.util;

import obvatia.bl.applicationaccess.ReportServer;
import obvatia.bl.applicationaccess.ReportServerCluster;
import obvatia.proxy.IAppServerMgr;
import obvatia.proxy.IRemoteBridge;
import obvatia.proxy.ProxyAppServerCommon;
import obvatia.proxy.WebClientProxyAppServer;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Once started, appends to the file a line per application server: reachable or not, and when
 * reachable its version, environment and shutdown time. When testReportServers is set, it adds a
 * line per report server, the one from the config file and those the servers list: whether it
 * accepts a connection. Then it ends.
 */
public class HealthCheckLogger extends Thread {
    private PrintWriter out;
    private ArrayList<ServerConfiguration> availableServers;
    private boolean useRmiRegistry;
    private ReportServer reportServerFromConfigFile;
    private boolean testReportServers;

    public HealthCheckLogger(String fileName, ArrayList<ServerConfiguration> availableServers, boolean useRmiRegistry, ReportServer reportServerFromConfigFile, boolean testReportServers) throws IOException {
        super("HealthCheckLogger");
        // Appending keeps the lines of earlier runs, and autoflush writes each line out as soon as
        // log prints it.
        this.out = new PrintWriter(new FileWriter(fileName, true), true);
        this.availableServers = availableServers;
        this.useRmiRegistry = useRmiRegistry;
        this.reportServerFromConfigFile = reportServerFromConfigFile;
        this.testReportServers = testReportServers;
    }

    @Override
    public void run() {
        // Insertion order decides the test order; a report server equal to one already listed
        // keeps its place but takes the later label.
        Map<ReportServer, String> reportServers = new LinkedHashMap<>();
        if (reportServerFromConfigFile != null) {
            reportServers.put(reportServerFromConfigFile, "from the config file");
        }
        for (ServerConfiguration server : availableServers) {
            try {
                // The try covers one server, so a failure is logged and the loop goes on to the
                // next.
                IRemoteBridge bridge = ProxyAppServerCommon.retreiveRemoteBridge(useRmiRegistry, server.getNSServer(), server.getNSPort());
                // The session is null because these calls need none; bridge::invoke serves as the
                // invoker.
                IAppServerMgr appServerMgr = WebClientProxyAppServer.createProxy(IAppServerMgr.class, bridge::invoke, null);
                // All three calls run before log does, so a server that fails any of them gets
                // only the not reachable line.
                log("Application server " + server + " reachable, version " + appServerMgr.getServerVersion()
                        + ", environment " + appServerMgr.getEnvironment() + ", shutdown time " + appServerMgr.getServerShutDownTime());
                if (testReportServers) {
                    // A failure here comes after the reachable line has been written, so that
                    // server also gets a not reachable line.
                    for (ReportServerCluster cluster : appServerMgr.buildListOfReportServers().values()) {
                        for (ReportServer reportServer : cluster.getReportServers()) {
                            reportServers.put(reportServer, "of cluster " + cluster.getId() + " at " + server);
                        }
                    }
                }
            } catch (Exception e) {
                // The cause is shown when there is one. Examples are the RemoteException inside a
                // NamingException from the lookup, or a checked exception that a proxy wrapped in
                // UndeclaredThrowableException.
                log("Application server " + server + " not reachable: " + ((e.getCause() == null) ? e : e.getCause()));
            }
        }
        if (testReportServers) {
            for (Map.Entry<ReportServer, String> entry : reportServers.entrySet()) {
                log("Report server " + entry.getKey() + " " + entry.getValue() + (accepts(entry.getKey()) ? " accepts connections" : " refuses connections"));
            }
        }
        out.close();
    }

    private boolean accepts(ReportServer reportServer) {
        try (Socket socket = new Socket()) {
            // Waits at most 5000 ms and sends nothing; an unknown host also raises an IOException
            // and so counts as refusing.
            socket.connect(new InetSocketAddress(reportServer.getHost(), reportServer.getPort()), 5000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * One line, whatever line breaks the text holds.
     */
    private void log(String text) {
        // Each line break, together with the blanks around it, becomes one space, so "a", a break
        // and two blanks, then "b" print as "a b".
        out.println(LocalDateTime.now() + " " + text.replaceAll("\\s*\\R\\s*", " "));
    }
}
