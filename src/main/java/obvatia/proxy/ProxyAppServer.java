package obvatia.proxy;

import obvatia.bl.session.AppServerStoppedException;
import obvatia.bl.session.UserDisconnectedException;

import java.rmi.RemoteException;
import java.rmi.ServerError;
import java.rmi.ServerException;

/**
 * The connection of this process to the application servers. Created once, it is then found
 * through getInstance().
 */
public class ProxyAppServer extends WebClientProxyAppServer {
    private static ProxyAppServer instance;

    public ProxyAppServer(IAppClient appClient, boolean useRMIRegistry) throws AppServerNotFoundException {
        super(appClient, useRMIRegistry);
        instance = this;
    }

    public static ProxyAppServer getInstance() {
        return instance;
    }

    /**
     * Also makes this proxy the instance, so that a client's version check finds it while the
     * proxy connects, before its constructor returns.
     */
    @Override
    public IAppServerMgr getAppServerMgr() {
        instance = this;
        return super.getAppServerMgr();
    }

    /**
     * True when the connection was lost, the session dropped or the server is stopping; an
     * exception that the server itself raised while answering is not.
     */
    public static boolean reconnectable(Exception ex) {
        return (ex instanceof UserDisconnectedException) || (ex instanceof AppServerStoppedException)
                || ((ex instanceof RemoteException) && !(ex instanceof ServerException) && !(ex instanceof ServerError));
    }
}
