import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.proxy.IAppClient;
import obvatia.proxy.WebClientProxyAppServer;
import obvatia.util.ServerConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A web client in short: connects to the first application server of those given that answers,
 * logs in, shows a setting of its business unit's plant, switches the business unit, shows the
 * setting again and logs out.
 *
 * Arguments: user password setting businessUnit:plant host:port [host:port...]
 */
public class Example implements IAppClient {
    private final List<ServerConfiguration> servers = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        Example client = new Example();
        for (int i = 4; i < args.length; i++) {
            String[] hostPort = args[i].split(":");
            client.servers.add(new ServerConfiguration(hostPort[0], Integer.parseInt(hostPort[1])));
        }
        WebClientProxyAppServer appServer = new WebClientProxyAppServer(client, true);
        System.out.println("Connected to " + appServer.getCompanyShortName() + ", environment " + appServer.getAppServerMgr().getEnvironment());
        appServer.loginABSWeb(args[0], args[1], "example", 0);
        System.out.println(args[2] + " of the session's business unit: " + appServer.getStringSettingValue(args[2]));
        String[] buPlant = args[3].split(":");
        appServer.setCurrentBusinessUnit(new BusinessUnit(buPlant[0], new Plant(buPlant[1])));
        System.out.println(args[2] + " after switching to " + buPlant[0] + ": " + appServer.getStringSettingValue(args[2]));
        appServer.logout();
        System.out.println("Logged out");
    }

    @Override
    public List<ServerConfiguration> getAvailableServerConfigurations() {
        return servers;
    }

    @Override
    public void fillAndCheckVersion() {
        // the example brings no libraries of its own whose versions could differ
    }

    @Override
    public void handleException(Exception ex, boolean tryingServers, boolean showToUser) {
        System.out.println((showToUser ? "Error: " : "Server refused: ") + ex.getMessage());
    }

    @Override
    public void handleWithLogOnly(Exception ex, String message) {
        System.out.println("Logged: " + message + " " + ex);
    }

    @Override
    public String getClientVersion() {
        return "example";
    }
}
