package appserver;

import obvatia.bl.IHelperMgr;
import obvatia.bl.Version;
import obvatia.bl.applicationaccess.ReportServer;
import obvatia.bl.applicationaccess.ReportServerCluster;
import obvatia.bl.customer.Language;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.bl.session.AppServerStoppedException;
import obvatia.bl.session.UserDisconnectedException;
import obvatia.bl.session.UserSession;
import obvatia.exceptions.InvalidSysUserException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.IAppServerMgr;
import obvatia.proxy.IRemoteBridge;
import obvatia.proxy.ProxyAppServerCommon;
import obvatia.proxy.RemoteInvocation;
import obvatia.proxy.RemoteInvocationResult;
import obvatia.util.ABSCripto;

import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.NoSuchObjectException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.security.GeneralSecurityException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * STAND-IN for the application server, which is not part of this project. It serves the calls
 * that this library makes, from a settings file (see stubs/appserver.properties) and its clock:
 * an RMI registry of its own on a port of 127.0.0.1 with the bridge bound in it, users' logins
 * and sessions, environment, versions (those of the server API it serves), settings, modules,
 * users' names, company, customer locale, reference week and report servers. At its shutdown
 * time, if it has one, it leaves its registry; from then on it answers every call that still
 * reaches it, but getServerShutDownTime, with AppServerStoppedException.
 *
 * Usage: AppServerStandIn port settingsFile [shutdownTime, e.g. 2026-12-31T18:00]
 */
public class AppServerStandIn implements IRemoteBridge, IAppServerMgr, IHelperMgr {
    /**
     * The sessions it holds, by UUID.
     */
    public final Map<String, UserSession> sessions = Collections.synchronizedMap(new HashMap<>());
    private final Properties settings;
    private final Date shutdownTime;
    private final ArrayList<Version> serverVersions;
    private final Registry registry;
    private final ThreadLocal<String> callingSession = new ThreadLocal<>();
    private final Timer shutdownTimer = new Timer(true);

    public AppServerStandIn(int port, Properties settings, Date shutdownTime) throws Exception {
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        this.settings = settings;
        this.shutdownTime = shutdownTime;
        this.serverVersions = Version.fillServerApiVersion(null);
        ABSCripto.initCipherForPWD();
        RMIServerSocketFactory loopback = p -> new ServerSocket(p, 50, InetAddress.getLoopbackAddress());
        registry = LocateRegistry.createRegistry(port, null, loopback);
        registry.bind(ProxyAppServerCommon.REMOTE_BRIDGE, UnicastRemoteObject.exportObject(this, port, null, loopback));
        if (shutdownTime != null) {
            shutdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        registry.unbind(ProxyAppServerCommon.REMOTE_BRIDGE);
                    } catch (RemoteException | NotBoundException e) {
                        // left already
                    }
                }
            }, shutdownTime);
        }
    }

    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        try (Reader reader = new FileReader(args[1])) {
            settings.load(reader);
        }
        Date shutdownTime = (args.length > 2) ? Date.from(LocalDateTime.parse(args[2]).atZone(ZoneId.systemDefault()).toInstant()) : null;
        new AppServerStandIn(Integer.parseInt(args[0]), settings, shutdownTime);
        System.out.println("Application server stand-in on 127.0.0.1:" + args[0] + ", environment " + settings.getProperty("environment"));
    }

    public void stop() throws NoSuchObjectException {
        shutdownTimer.cancel();
        UnicastRemoteObject.unexportObject(this, true);
        UnicastRemoteObject.unexportObject(registry, true);
    }

    @Override
    public RemoteInvocationResult invoke(RemoteInvocation invocation) throws RemoteException, UserDisconnectedException, AppServerStoppedException {
        if ((shutdownTime != null) && !shutdownTime.after(new Date()) && !"getServerShutDownTime".equals(invocation.getMethodName())) {
            throw new AppServerStoppedException("The application server stopped at " + shutdownTime);
        }
        // only the server's own manager is asked without a session
        if (((invocation.getSessionUUID() != null) || (invocation.getTargetInterface() != IAppServerMgr.class))
                && !sessions.containsKey(invocation.getSessionUUID())) {
            throw new UserDisconnectedException("No session " + invocation.getSessionUUID());
        }
        callingSession.set(invocation.getSessionUUID());
        try {
            Object value = invocation.getTargetInterface().getMethod(invocation.getMethodName(), invocation.getParameterTypes()).invoke(this, invocation.getArguments());
            return new RemoteInvocationResult(value, null);
        } catch (InvocationTargetException e) {
            return new RemoteInvocationResult(null, e.getCause());
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            return new RemoteInvocationResult(null, e);
        }
    }

    /**
     * A user is user.id=login name,password,business unit,language.
     */
    @Override
    public UserSession login(String userName, String encryptedPassword, boolean flag3, String stationNumber, String ipAddress,
            int portClient, String clientVersion, boolean flag8, boolean flag9, boolean flag10, boolean flag11,
            boolean flag12, long number13, boolean fromReconnect) throws ServerArchipelException {
        for (String key : settings.stringPropertyNames()) {
            String[] user = settings.getProperty(key).split(",");
            if (key.startsWith("user.") && user[0].equals(userName) && encrypt(user[1]).equals(encryptedPassword)) {
                UserSession session = new UserSession();
                session.setSessionUUID(UUID.randomUUID().toString());
                session.setBusinessUnit(new BusinessUnit(user[2], new Plant(settings.getProperty("bu." + user[2]))));
                session.setCurrentLanguage(new Language(user[3]));
                sessions.put(session.getSessionUUID(), session);
                return session;
            }
        }
        throw new InvalidSysUserException("Unknown user or wrong password: " + userName);
    }

    private static String encrypt(String password) {
        try {
            return ABSCripto.encryptPassword(password);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void logout(String sessionUUID) {
        sessions.remove(sessionUUID);
    }

    /**
     * Stores the business unit and language of the session in the caller's session, which it
     * returns.
     */
    @Override
    public UserSession updateUserSession(UserSession session) {
        UserSession held = sessions.get(callingSession.get());
        held.setBusinessUnit(session.getBusinessUnit());
        held.setCurrentLanguage(session.getCurrentLanguage());
        return held;
    }

    @Override
    public Date getServerShutDownTime() {
        return shutdownTime;
    }

    @Override
    public String getEnvironment() {
        return settings.getProperty("environment");
    }

    @Override
    public Version getServerVer() {
        return serverVersions.get(0);
    }

    @Override
    public Version getPatchServerVer() {
        return (serverVersions.size() > 1) ? serverVersions.get(1) : null;
    }

    @Override
    public String getServerVersion() {
        return ((getPatchServerVer() == null) ? getServerVer() : getPatchServerVer()).toString();
    }

    /**
     * A cluster is reportservers.id=host:port,host:port...
     */
    @Override
    public HashMap<Long, ReportServerCluster> buildListOfReportServers() {
        HashMap<Long, ReportServerCluster> clusters = new HashMap<>();
        for (String key : settings.stringPropertyNames()) {
            if (key.startsWith("reportservers.")) {
                ReportServerCluster cluster = new ReportServerCluster(Long.parseLong(key.substring("reportservers.".length())));
                for (String server : settings.getProperty(key).split(",")) {
                    String[] hostPort = server.trim().split(":");
                    cluster.getReportServers().add(new ReportServer(hostPort[0], Integer.parseInt(hostPort[1])));
                }
                clusters.put(cluster.getId(), cluster);
            }
        }
        return clusters;
    }

    @Override
    public String getSysUserName(long sysUserID) {
        String user = settings.getProperty("user." + sysUserID);
        return (user == null) ? null : user.split(",")[0];
    }

    @Override
    public String getCompanyShortName() {
        return settings.getProperty("company.shortName");
    }

    @Override
    public int getReferenceWeek() {
        return LocalDate.now().get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
    }

    @Override
    public int getReferenceYear() {
        return LocalDate.now().get(IsoFields.WEEK_BASED_YEAR);
    }

    @Override
    public Locale getCustomerLocale() {
        return Locale.forLanguageTag(settings.getProperty("customer.locale"));
    }

    @Override
    public boolean hasModule(String plantCode, String moduleCode) {
        return Arrays.asList(settings.getProperty("modules." + plantCode, "").split(",")).contains(moduleCode);
    }

    /**
     * A setting is setting.name.plant code (or default)=type:value, the type one of Boolean,
     * Integer, Character, Float and String.
     */
    @Override
    public Object getSettingValue(Plant plant, String settingName) {
        String setting = settings.getProperty("setting." + settingName + "." + plant.getCode(), settings.getProperty("setting." + settingName + ".default"));
        if (setting == null) {
            return null;
        }
        String value = setting.substring(setting.indexOf(':') + 1);
        switch (setting.substring(0, setting.indexOf(':'))) {
            case "Boolean":
                return Boolean.valueOf(value);
            case "Integer":
                return Integer.valueOf(value);
            case "Character":
                return value.charAt(0);
            case "Float":
                return Float.valueOf(value);
            default:
                return value;
        }
    }

    @Override
    public boolean isSettingUsedAsDefault(Plant plant, String settingName) {
        return settings.getProperty("setting." + settingName + "." + plant.getCode()) == null;
    }
}
