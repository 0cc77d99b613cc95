package obvatia.proxy;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ProxyAppServerCommon {
    /**
     * The name the application server binds its IRemoteBridge under.
     */
    public static final String REMOTE_BRIDGE = "RemoteBridge";

    /**
     * Looks the bridge up in the RMI registry at host and port, or, when useRMIRegistry is false,
     * through JNDI over RMI at the same place.
     */
    public static IRemoteBridge retreiveRemoteBridge(boolean useRMIRegistry, String host, int port) throws NamingException {
        if (!useRMIRegistry) {
            Hashtable<String, String> env = new Hashtable<>();
            env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.rmi.registry.RegistryContextFactory");
            env.put(Context.PROVIDER_URL, "rmi://" + host + ":" + port);
            Context context = new InitialContext(env);
            try {
                return (IRemoteBridge) context.lookup(REMOTE_BRIDGE);
            } finally {
                context.close();
            }
        }
        try {
            return (IRemoteBridge) LocateRegistry.getRegistry(host, port).lookup(REMOTE_BRIDGE);
        } catch (RemoteException | NotBoundException e) {
            NamingException ne = new NamingException("No " + REMOTE_BRIDGE + " at " + host + ":" + port);
            ne.setRootCause(e);
            throw ne;
        }
    }
}
