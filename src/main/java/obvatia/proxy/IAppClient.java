package obvatia.proxy;

import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSUtil;
import obvatia.util.ServerConfiguration;

import java.util.List;

/**
 * The client program that connects to the application servers; it hands itself in.
 */
public interface IAppClient {

    /**
     * The configured servers, in the order they are tried.
     */
    List<ServerConfiguration> getAvailableServerConfigurations();

    /**
     * Reads the client's versions and checks them against the server connected to.
     */
    void fillAndCheckVersion() throws ServerArchipelException, ABSUtil.WrongClassPathOrder;

    /**
     * showToUser is false while other servers can still be tried.
     */
    void handleException(Exception ex, boolean tryingServers, boolean showToUser);

    void handleWithLogOnly(Exception ex, String message);

    String getClientVersion();
}
