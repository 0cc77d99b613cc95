package obvatia.proxy;

/**
 * Sends the calls of the manager proxies to the application server.
 */
public interface IRemoteBridgeClientInvoker {

    RemoteInvocationResult invoke(RemoteInvocation invocation) throws Exception;
}
