package obvatia.proxy;

import obvatia.bl.session.AppServerStoppedException;
import obvatia.bl.session.UserDisconnectedException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The one remote object of an application server: it runs every call on its managers. Their
 * results and exceptions come back inside the RemoteInvocationResult.
 */
public interface IRemoteBridge extends Remote {

    RemoteInvocationResult invoke(RemoteInvocation invocation) throws RemoteException, UserDisconnectedException, AppServerStoppedException;
}
