/*
 * Connects a web client to one of several configured application servers through a remote bridge,
 * hands out dynamic proxies whose manager calls are all forwarded through invoke, and recovers
 * from dropped connections. The constructor picks a starting configuration and calls
 * connectToAppServer, which tries the servers in sorted order until one passes the version and
 * environment checks; loginABSWeb then stores the credentials and the resulting session. When a
 * forwarded call fails with a reconnectable error, invoke runs reConnect, which connects again,
 * replays the stored login, restores business unit and language, and the call is retried once with
 * the new session. Connecting and logging in are serialized by semConnectLogin, reconnects by
 * semReconnect, and connectingThread marks the thread inside that work.
 */
package obvatia.proxy;

import obvatia.bl.IHelperMgr;
import obvatia.bl.ISelectionCriteriaMgr;
import obvatia.bl.applicationaccess.IApplicationAccessMgr;
import obvatia.bl.applicationaccess.IConfigurationMgr;
import obvatia.bl.applicationaccess.IWebPortalMgr;
import obvatia.bl.applicationaccess.ReportServer;
import obvatia.bl.applicationaccess.ReportServerCluster;
import obvatia.bl.billing.IBillingMgr;
import obvatia.bl.customer.IContractMgr;
import obvatia.bl.customer.ICustomerMgr;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.IDeliveryMgr;
import obvatia.bl.delivery.IStockCountingMgr;
import obvatia.bl.garment.IGarmentMgr;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.IPlantMgr;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.IProductMgr;
import obvatia.bl.pwb.IPWBMgr;
import obvatia.bl.scan.IScanMgr;
import obvatia.bl.session.AppServerStoppedException;
import obvatia.bl.session.IAppServerCommon;
import obvatia.bl.session.SessionLockedException;
import obvatia.bl.session.UserDisconnectedException;
import obvatia.bl.session.UserSession;
import obvatia.bl.uhf.IUhfMgr;
import obvatia.bl.uhf.IUhfMonitorMgr;
import obvatia.callback.CallbackManagerLocal;
import obvatia.callback.ICallbackManager;
import obvatia.exceptions.InvalidSysUserException;
import obvatia.exceptions.InvalidVersionException;
import obvatia.exceptions.LicenseException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSCripto;
import obvatia.util.ABSUtil;
import obvatia.util.EnvironmentException;
import obvatia.util.ExceptionHandler;
import obvatia.util.HealthCheckLogger;
import obvatia.util.ServerConfiguration;

import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Semaphore;

import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * Implements IRemoteBridgeClientInvoker so that every proxy it creates routes its calls back into
 * this object's invoke, which owns the bridge, the session and the reconnect logic.
 */
public class WebClientProxyAppServer implements IAppServerCommon, IRemoteBridgeClientInvoker, IAbsProxy, java.io.Serializable {


	private static final Logger log = Logger.getLogger(WebClientProxyAppServer.class);
	private IRemoteBridge remoteBridge;
	private IAppClient appClient;
	private ServerConfiguration currentServerConfiguration;
	/**
	 * Cleared by each invoke and by getCallbackManager, set once a reconnect completes; reConnect
	 * skips its work while it is true, so threads that queued behind one reconnect do not repeat
	 * it.
	 */
	private boolean clientReconnected = false;
	private boolean useRMIRegistry = false;
	
	/**
	 * Credentials of the last login, replayed by reConnect; null until redoLogin has run once.
	 */
	private LoginInfo loginInfo;
	private UserSession session = new UserSession();
	/**
	 * Environment of the first server connected to; any later connection must report the same
	 * value or that server is not accepted.
	 */
	private String lastEnvironment = null;
	/**
	 * Held by whoever connects or logs in, so a login never runs against a bridge that is being
	 * replaced.
	 */
	private Semaphore semConnectLogin = new Semaphore(1); // binary semaphore
	/**
	 * Admits one reconnect at a time; it is taken before semConnectLogin, and releasing happens in
	 * the reverse order.
	 */
	private Semaphore semReconnect = new Semaphore(1); // binary semaphore
	/**
	 * The thread that holds semConnectLogin to connect or reconnect. A call of its that fails is
	 * not reconnected: reConnect would wait for ever on the semaphores it holds.
	 */
	private transient Thread connectingThread;
	
	
	/**
	 * Fails with a RuntimeException if appClient is null or has no server configurations, before
	 * any connection attempt.
	 */
	public WebClientProxyAppServer(IAppClient appClient, boolean useRMIRegistry) throws AppServerNotFoundException {
		this.appClient = appClient;
		this.useRMIRegistry = useRMIRegistry;
		if (appClient == null)
			throw new RuntimeException("AppClient is null!");
		List<ServerConfiguration> availableServers =
				appClient.getAvailableServerConfigurations();
		if ((availableServers == null) || (availableServers.isEmpty()))
					throw new RuntimeException("Server configuration does not exist!");
		// The first configuration becomes the reference whose host and port
		// getSortedAvailableServers passes on.
		currentServerConfiguration = availableServers.get(0);
		connectToAppServer(false); // arg. no reconnect
		
		try {
			// A failure to prepare the password cipher is only logged; construction still
			// succeeds.
			ABSCripto.initCipherForPWD();
		} catch (Exception e) {
			appClient.handleWithLogOnly(e, "");
		}
	}
		
	/**
	 * On a first connect this method takes semConnectLogin itself; on a reconnect the caller
	 * reConnect already holds it, so taking it here would block for ever.
	 */
	private void connectToAppServer(boolean isReconnect) throws AppServerNotFoundException {
		try {
			List<ServerConfiguration> availableServers =
					appClient.getAvailableServerConfigurations();
			if (!isReconnect) {
				semConnectLogin.acquire();		
				connectingThread = Thread.currentThread();
			}
	
			boolean clientConnected = false;
			ServerConfiguration serverConfiguration = null;
			List<ServerConfiguration> sortedAvailableServers = getSortedAvailableServers(availableServers);
			Iterator<ServerConfiguration> it = sortedAvailableServers.iterator();
			Exception exCheckVersion = null;
			while (!clientConnected && it.hasNext()) { // <======== TRY CONNECTING TO AVAILABLE SERVERS
				serverConfiguration = it.next();
				try {
					// Any earlier session is dropped because it belongs to the previous bridge; a
					// new login must follow.
					resetProxyObjectsToNull();
					// Set before the lookup so that a failure on this server still leaves it as
					// the reference for the next sort.
					currentServerConfiguration = serverConfiguration;
					remoteBridge = ProxyAppServerCommon.retreiveRemoteBridge(useRMIRegistry, serverConfiguration.getNSServer(), serverConfiguration.getNSPort());
					if (log.isDebugEnabled()) {						
						log.debug("Remote bridge : " + remoteBridge);
						log.debug("Server shut down time : " + getAppServerMgr().getServerShutDownTime());
					}
					
					// On a first connect a server that reports a shutdown time is passed over and
					// the loop moves on; a reconnect accepts it anyway.
					if ((isReconnect) || (remoteBridge == null) || (getAppServerMgr().getServerShutDownTime() == null)) {
						//test if is able to connect server
						if (appClient != null) {
							try {
								appClient.fillAndCheckVersion();
								String currentEnvironment = getAppServerMgr().getEnvironment(); // very important that the application servers run on the same environments
		
								// Example: if the first connection was to environment A and a
								// reconnect reaches a server in environment B, the error is
								// reported and this server is rejected, so the loop tries the next
								// one.
								if ((lastEnvironment != null) && (!lastEnvironment.equals(currentEnvironment))) {
									Exception e = new EnvironmentException("Client tried to reconnect to another server with different environmnet database " +
											"(Environment = " + currentEnvironment + ").\n" + "It is looking for Environment = " + lastEnvironment + ".");
									appClient.handleException(e, true, false);
									clientConnected = false;
								} else {
									lastEnvironment = currentEnvironment;
									ExceptionHandler.addToLog("User connected to " + serverConfiguration);
									clientConnected = true;
								}
							} catch (ABSUtil.WrongClassPathOrder e) {
								// Kept so that, if no server works in the end, the version problem
								// is reported once more before the final exception.
								exCheckVersion = e;
								appClient.handleException(e, true, false);
								clientConnected = false;
							} catch (InvalidVersionException e) {
								exCheckVersion = e;
								appClient.handleException(e, true, false);
								clientConnected = false;
							} catch (ServerArchipelException e) {
								// not logged here; try the next server
							}
						} else {
							ExceptionHandler.addToLog("User connected to " + serverConfiguration);
							clientConnected = true;
						}
					}
				} catch (NamingException ne) {
					clientConnected = false;
					ExceptionHandler.handleWithLogOnly(ne, "Cannot find AppServer at " + serverConfiguration);
				}	

			} // while
			// Reached after every sorted server has been tried without success.
			if (!clientConnected) {
				if ((appClient != null) && (exCheckVersion != null)) {
					appClient.handleException(exCheckVersion, false, true);
				}
				throw new AppServerNotFoundException("Cannot find any AppServer for connecting.");
			}
		} catch (InterruptedException e) {
			throw new AppServerNotFoundException("Interrupted while waiting to connect.");
		} finally {
			// Releases only when this call took the semaphore; an interrupted acquire never set
			// connectingThread, so nothing is released then.
			if (!isReconnect && (connectingThread == Thread.currentThread())) {
				connectingThread = null;
				semConnectLogin.release();
			}
		}
	}

	private List<ServerConfiguration> getSortedAvailableServers(
			List<ServerConfiguration> availableServers) {
		// The order of the servers is decided by ProxyAppServerUtils, given the current server's
		// host and port.
		return ProxyAppServerUtils.getSortedAvailableServers(availableServers, currentServerConfiguration.getNSServer(), currentServerConfiguration.getNSPort());
	}

	public void logout() {
		// Logout goes through the session-less manager; afterwards the session is cleared, so
		// later proxies carry a null session UUID.
		if (session != null) {
			getAppServerMgr().logout(session.getSessionUUID());
		}
		resetProxyObjectsToNull();
	}
	
	private void resetProxyObjectsToNull() {
		session = null;
	}
	
	/**
	 * login for the web client
	 */
	public synchronized void loginABSWeb(String userName, final String password, final String stationNumber, final int portClient) throws Exception {
		// Synchronized on this proxy, so two web logins on the same instance cannot interleave
		// their session assignment.
		final String clientVersion = appClient.getClientVersion();
		final String ipAddress = getIPAddress();
		session = redoLogin(new LoginInfo(userName, password, stationNumber, portClient, clientVersion, ipAddress), false);
	}

	/**
	 * Skips semConnectLogin when called from reConnect, which already holds it; the stored
	 * loginInfo is updated before the server call, so it is set even if the login fails.
	 */
	private UserSession redoLogin(LoginInfo loginInfo, boolean fromReconnect) throws Exception {
		try {
			if (!fromReconnect) {
				semConnectLogin.acquire();
			}
			this.loginInfo = loginInfo;
			// The password is passed through ABSCripto before sending, and fromReconnect is passed
			// on as the final argument.
			UserSession session =
					getAppServerMgr().login( loginInfo.getUserName(),
													 ABSCripto.encryptPassword(loginInfo.getPassword()),
													 false,
													 loginInfo.getStationNumber(),
													 loginInfo.getIpAddress(),
													 loginInfo.getPortClient(),
													 loginInfo.getClientVersion(),
													 false, false,
													 false,
													 false,
													 false,
													 -1L,
													 fromReconnect);
			System.out.println("\tSession created: " + session.getSessionUUID());
			return session;
		} finally {
			if (!fromReconnect) {
				semConnectLogin.release();
			}
		}
	}

	/**
	 * Falls back to "localhost" when the local host address cannot be resolved; the error is only
	 * logged.
	 */
	private String getIPAddress() {
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (Exception ex) {
			appClient.handleWithLogOnly(ex, "");
			return "localhost";
		}
	}

	public String getBLVersion() {
		// Stays null in debug working mode or when no loaded package is named obvatia.bl.
		String blVersion = null;
		if (!ExceptionHandler.isDebugWorkingMode()) { 
			Package[] packages = Package.getPackages();
			for (int i = 0; i < packages.length; i++) {
				if (packages[i].getName().equals("obvatia.bl")) {
					blVersion = packages[i].getSpecificationVersion();
					break;
				}
			}
		}
		return blVersion;
	}

	public ICallbackManager getCallbackManager() {
		// Clearing the flag lets a later failure start a fresh reconnect.
		clientReconnected = false;
		return getProxy(ICallbackManager.class);
	}
	
	/**
	 * Needs no session because login and logout themselves go through this manager.
	 */
	@Override
	public IAppServerMgr getAppServerMgr() {
		return getProxyWithoutSession(IAppServerMgr.class);
	}

	public IPlantMgr getPlantMgr() {
		return getProxy(IPlantMgr.class);
	}

	public ICustomerMgr getCustomerMgr() {
		return getProxy(ICustomerMgr.class);
	}

	public IProductMgr getProductMgr() {
		return getProxy(IProductMgr.class);
	}

	public IDeliveryMgr getDeliveryMgr() {
		return getProxy(IDeliveryMgr.class);
	}

	public IHelperMgr getHelperMgr() {
		return getProxy(IHelperMgr.class);
	}

	public ISelectionCriteriaMgr getSelectionCriteriaMgr() {
		return getProxy(ISelectionCriteriaMgr.class);
	}

	public IConfigurationMgr getConfigurationMgr() { 
		return getProxy(IConfigurationMgr.class);
	}
	
	public ConfigurationMgrHelper getConfigurationMgrHelper() {
		// A new helper is built on every call around a fresh configuration manager proxy.
		return new ConfigurationMgrHelper(this.getConfigurationMgr());
	}

	public IContractMgr getContractMgr() {
		return getProxy(IContractMgr.class);
	}

	public IStockCountingMgr getStockCountingMgr() {
		return getProxy(IStockCountingMgr.class);
	}
	
	public IGarmentMgr getGarmentMgr() {
		return getProxy(IGarmentMgr.class);
	}

	public IBillingMgr getBillingMgr() {
		return getProxy(IBillingMgr.class);
	}

	public IScanMgr getScanMgr() {
		return getProxy(IScanMgr.class);
	}

	public IApplicationAccessMgr getApplicationAccessMgr() {
		return getProxy(IApplicationAccessMgr.class);
	}

	public IWebPortalMgr getWebPortalMgr() {
		return getProxy(IWebPortalMgr.class);
	}

	public IPWBMgr getPWBMgr() {
		return getProxy(IPWBMgr.class);
	}
	
	public IUhfMgr getUhfMgrWihtoutSession() {
		return getProxyWithoutSession(IUhfMgr.class);
	}
	
	public IUhfMonitorMgr getUhfMonitorMgr() {
		return getProxy(IUhfMonitorMgr.class);
	}
	
	/**
	 * The session UUID is read once, when the proxy is made, not on each call; with no session it
	 * is null.
	 */
	private <T> T getProxy(Class<T> mgrClass) {
		String sessionUUID = (session == null) ? null : session.getSessionUUID();
		return createProxy(mgrClass, this, sessionUUID);
	}

	
	private <T> T getProxyWithoutSession(Class<T> mgrClass) {
		return createProxy(mgrClass, this, null);
	}

	/**
	 * A JDK dynamic proxy: every interface method is handed to RemoteBridgeProxy with the given
	 * invoker and session UUID.
	 */
	public static final <T> T createProxy(Class<T> mgrClass, IRemoteBridgeClientInvoker invoker, String sessionUUID) {
		return (T) Proxy.newProxyInstance(mgrClass.getClassLoader(),
												new Class[] { mgrClass },
												new RemoteBridgeProxy(mgrClass, invoker, sessionUUID, null));
	}

	/**
	 * Matches by method name only, on IAppServerMgr; other interfaces never count as login or
	 * logout.
	 */
	private boolean isLoginOrLogoutRemoteInvocation(RemoteInvocation invocation) {
		if ((invocation != null) && (IAppServerMgr.class.equals(invocation.getTargetInterface()))) {
			String methodName = invocation.getLocalMethod().getName();
			return ("login".equals(methodName) || "logout".equals(methodName));
		} else {
			return false;
		}
	}

	/**
	 * Checks clientReconnected once before waiting and again after taking both semaphores, because
	 * another thread may have finished the reconnect meanwhile.
	 */
	private void reConnect() throws InvalidSysUserException, InvalidVersionException, ServerArchipelException, AppServerNotFoundException {
		if (!clientReconnected) {
			boolean reconnecting = false;
			try {
				semReconnect.acquire();
				reconnecting = true;
				semConnectLogin.acquire();
				// Marking this thread makes invoke skip the retry path for the calls made during
				// the reconnect, such as the login and the session sync, so a failure there cannot
				// start a nested reconnect.
				connectingThread = Thread.currentThread();
				if (!clientReconnected) {
					// Keeps the business unit and language of the dropped session; if there was none, the new
					// session's own unit is sent back, so syncUserSession always runs once.
					BusinessUnit lastBU = null;
					Language lastLanguage = null;
					if (session != null) {
						lastBU = session.getBusinessUnit();
						lastLanguage = session.getCurrentLanguage();
					}
					// The bridge is replaced first; only then is the stored login replayed against
					// the new server.
					connectToAppServer(true); // arg. it is reconnect
					session = redoLogin(loginInfo, true);
					if (lastBU == null) {
						lastBU = session.getBusinessUnit();
					}
					// Always runs, which also pushes the session back to the server through
					// syncUserSession.
					setCurrentBusinessUnit(lastBU);
					if (lastLanguage != null) {
						setCurrentLanguage(lastLanguage);
					}
					CallbackManagerLocal.getInstance().setReconnected();
					clientReconnected = true;					
				}
			} catch (AppServerNotFoundException | LicenseException ex) {
				appClient.handleWithLogOnly(ex, "");
				throw ex;
			} catch (ServerArchipelException ex) { // e.g. the new login is refused
				appClient.handleWithLogOnly(ex, "");
				throw ex;
			} catch (Exception ex) {
				appClient.handleWithLogOnly(ex, "");
			} finally {	
				// Released in reverse order of acquisition; an interrupted acquire holds nothing to
				// release.
				if (connectingThread == Thread.currentThread()) {
					connectingThread = null;
					semConnectLogin.release();
				}
				if (reconnecting) {
					semReconnect.release();
				}
			}
		}
	}

	/**
	 * Needs a current session; the local copy is changed first, then replaced by the version the
	 * server returns.
	 */
	public void setCurrentBusinessUnit(BusinessUnit bu) throws SessionLockedException {
		session.setBusinessUnit(bu);
		syncUserSession();
	}
	
	public void setCurrentLanguage(Language language) throws SessionLockedException {
		session.setCurrentLanguage(language);
		syncUserSession();
	}
	
	private void syncUserSession() throws SessionLockedException {
		// The session is sent to the server and the returned object replaces the local one.
		session = getHelperMgr().updateUserSession(session);
	}

	@Override
	public RemoteInvocationResult invoke(RemoteInvocation invocation) throws Exception {
		try {
			// Reset on every call so that a failure after an earlier reconnect can trigger a new
			// one.
			clientReconnected = false;
			return remoteBridge.invoke(invocation);
		} catch (RemoteException | UserDisconnectedException | AppServerStoppedException ex) {
			// One retry after a reconnect, and never for login or logout, because a reconnect
			// itself logs in again, nor for a call of the thread that is connecting.
			if ((ProxyAppServer.reconnectable(ex)) && (!isLoginOrLogoutRemoteInvocation(invocation)) && (connectingThread != Thread.currentThread())) {
				try {
					try {
						reConnect();
					} catch (Exception re) {
						if (log.isDebugEnabled()) {
							log.debug("Reconnect failed. Cause: " + re.getMessage());							
						}
						appClient.handleWithLogOnly(re, "");
						throw re;
					}
					// The retried call must carry the new session's UUID, since the one captured
					// in the proxy belongs to the dropped session.
					invocation.setSessionUUID(session == null ? null : session.getSessionUUID());
					return remoteBridge.invoke(invocation);
				} catch (Exception re) {
					if (log.isDebugEnabled()) {
						log.debug("Remote call failed, second attempt. Cause: " + re.getMessage());						
					}
					appClient.handleWithLogOnly(re, "");
					throw re;
				} 
			} else {
				if (log.isDebugEnabled()) {
					log.debug("Remote call failed, first attempt, reconnect impossible. Cause: " + ex.getMessage());					
				}
				appClient.handleWithLogOnly(ex, "");
				throw ex;
			}
		}
	}

	
	
	/********** UTILS ********************/ 
	@Override
	public String getSysUserName(long sysUserID) {
		// The utility methods below delegate to the ProxyUtils singleton, passing this proxy so it
		// can reach the managers.
		return ProxyUtils.getInstance().getSysUserName(this, sysUserID);
	}

	@Override
	public String getCompanyShortName() {
		return ProxyUtils.getInstance().getCompanyShortName(this);
	}
	
	@Override
	public HashMap<Long, ReportServerCluster> buildListOfReportServers() throws ServerArchipelException {
		// Uses the session-less manager, so no login is needed.
		return getAppServerMgr().buildListOfReportServers();
	}

	@Override
	public int getReferenceWeek() throws Exception {
		return ProxyUtils.getInstance().getReferenceWeek(this);
	}

	@Override
	public int getReferenceYear() throws Exception {
		return ProxyUtils.getInstance().getReferenceYear(this);
	}

	@Override
	public Locale getCustomerLocale() throws Exception {
		return ProxyUtils.getInstance().getCustomerLocale(this);
	}

	@Override
	public void handle(Exception ex) {
		appClient.handleWithLogOnly(ex, "");
	}
	
	@Override
	public void handle(Exception ex, String message) {
		appClient.handleWithLogOnly(ex, message);
	}

	public boolean hasModule(String plantCode, String moduleCode) throws ServerArchipelException{
		return ProxyUtils.getInstance().hasModule(this, plantCode, moduleCode);
	}
	
	
	@Override
	public Object getSettingValue(Plant plant, String settingName) {
		return ProxyUtils.getInstance().getSettingValue(this, plant, settingName);
	}

	public String getStringSettingValue(String settingName) {
		// Requires a logged-in session with a business unit; the setting is read for that unit's
		// plant.
		return getStringSettingValue(session.getBusinessUnit().getPlant(), settingName);
	}

	public String getStringSettingValue(Plant plant, String settingName) {
		// A missing setting becomes the text "null", since String.valueOf turns a null object into
		// that string.
		return String.valueOf(getSettingValue(plant, settingName));
	}

	/**
	 * A missing setting reads as false; a setting of another type is logged and also reads as
	 * false.
	 */
	public boolean getBooleanSettingValue(Plant plant, String settingName) {
		try {
			Boolean value = (Boolean) getSettingValue(plant, settingName);
			if (value == null)
				return false;
			return value;
		} catch (ClassCastException cce) {
			appClient.handleWithLogOnly(cce, "Setting " + settingName + " is not boolean!");
			return false;
		}
	}

	/**
	 * A missing or non-integer setting gives 0; the second case is also logged.
	 */
	public int getIntegerSettingValue(Plant plant, String settingName) {
		try {
			Integer value = (Integer) getSettingValue(plant, settingName);
			if (value == null)
				return 0;
			return value;
		} catch (ClassCastException cce) {
			appClient.handleWithLogOnly(cce, "Setting " + settingName + " is not integer!");
			return 0;
		}
	}

	/**
	 * A missing or non-character setting gives the character with code 0; the second case is also
	 * logged.
	 */
	public char getCharSettingValue(Plant plant, String settingName) {
		try {
			Character value = (Character) getSettingValue(plant, settingName);
			if (value == null)
				return 0;
			return value;
		} catch (ClassCastException cce) {
			appClient.handleWithLogOnly(cce, "Setting " + settingName + " is not char!");
			return 0;
		}
	}

	/**
	 * Null and wrong-type values both fall through to 0f; only the wrong type is logged.
	 */
	public Float getFloatSettingValue(Plant plant, String settingName) {
		try {
			Float value = (Float) getSettingValue(plant, settingName);
			if (value != null) {
				return value;
			}
		} catch (ClassCastException cce) {
			appClient.handleWithLogOnly(cce, "Setting " + settingName + " is not float!");
		}
		return 0f;
	}

	public boolean isSettingUsedAsDefault(Plant plant, String settingName) {
		return ProxyUtils.getInstance().isSettingUsedAsDefault(this, plant, settingName);
	}
	
	/**
	 * Any failure while creating or starting the health check logger is only printed, never
	 * rethrown.
	 */
	public final static void logApplicationServers(String fileName, ArrayList<ServerConfiguration> availableServers, boolean useRmiRegistry, ReportServer reportServerFromConfigFile, boolean testReportServers) {
		try {
			HealthCheckLogger healthCheckLogger = new HealthCheckLogger(fileName, availableServers, useRmiRegistry, reportServerFromConfigFile, testReportServers);
			healthCheckLogger.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Keeps the password as given; it is encrypted only when redoLogin sends it.
	 */
	private class LoginInfo implements Serializable {
		
		private String userName;
		private String password;
		private String stationNumber;
		private int portClient;
		private String clientVersion;
		private String ipAddress;
	
		public LoginInfo(String userName, String password,
				String stationNumber, int portClient, String clientVersion,
				String ipAddress) {
			super();
			this.userName = userName;
			this.password = password;
			this.stationNumber = stationNumber;
			this.portClient = portClient;
			this.clientVersion = clientVersion;
			this.ipAddress = ipAddress;
		}

		public String getUserName() {
			return userName;
		}

		public String getPassword() {
			return password;
		}

		public String getStationNumber() {
			return stationNumber;
		}

		public int getPortClient() {
			return portClient;
		}

		public String getClientVersion() {
			return clientVersion;
		}

		public String getIpAddress() {
			return ipAddress;
		}	
		
	}	
}
