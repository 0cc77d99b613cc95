/*
 * Exercises WebClientProxyAppServer against one to three AppServerStandIn servers on free local
 * ports. The client should pick the first reachable server not scheduled to shut down, log in and
 * out, and never retry a login. When it reconnects to another server, or after the server drops
 * the session, it should carry the session's business unit and language over. The tests also cover
 * the invocation proxies, server-list ordering, which exceptions count as reconnectable, and plant
 * settings read through the proxy. Each server is started through start(), which records it so the
 * @AfterEach method can stop them all.
 */
package obvatia.proxy;

import appserver.AppServerStandIn;
import obvatia.bl.applicationaccess.ReportServerCluster;
import obvatia.bl.customer.Language;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.bl.session.AppServerStoppedException;
import obvatia.bl.session.SessionLockedException;
import obvatia.bl.session.UserDisconnectedException;
import obvatia.bl.session.UserSession;
import obvatia.exceptions.InvalidSysUserException;
import obvatia.util.EnvironmentException;

import java.lang.reflect.Proxy;
import java.lang.reflect.UndeclaredThrowableException;
import java.rmi.ConnectException;
import java.rmi.NoSuchObjectException;
import java.rmi.ServerException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class WebClientProxyAppServerTest {
    /**
     * Every server started by the current test, stopped after it.
     */
    private final List<AppServerStandIn> standIns = new ArrayList<>();
    /**
     * Ports by index, so tests can list servers for a TestClient in a chosen order.
     */
    private final int[] ports = new int[3];
    private final Plant p1 = new Plant("P1");
    private final Plant p2 = new Plant("P2");

    /**
     * The changes are key and value pairs laid over the sample settings. For example,
     * "company.shortName", "S2" lets a test tell which server answered.
     */
    private AppServerStandIn start(int i, Date shutdownTime, String... changes) throws Exception {
        ports[i] = TestClient.freePort();
        standIns.add(TestClient.standIn(ports[i], shutdownTime, changes));
        return standIns.get(standIns.size() - 1);
    }

    @AfterEach
    void stopStandIns() {
        for (AppServerStandIn standIn : standIns) {
            try {
                // Tests that stop a server themselves leave it stopped. Stopping it again throws
                // NoSuchObjectException, which is ignored here.
                standIn.stop();
            } catch (NoSuchObjectException stoppedAlready) {
            }
        }
    }

    private static WebClientProxyAppServer loggedIn(TestClient client) throws Exception {
        WebClientProxyAppServer appServer = new WebClientProxyAppServer(client, true);
        // After this login the server is expected to hold one session with business unit BU1 and
        // language en.
        appServer.loginABSWeb("anna", "anna-pw", "station", 0);
        return appServer;
    }

    private static void assertSession(AppServerStandIn standIn, String businessUnit, String language) {
        // Exactly one session is expected, so a reconnect must not leave a second one behind.
        assertEquals(1, standIn.sessions.size());
        UserSession session = standIn.sessions.values().iterator().next();
        assertEquals(businessUnit, session.getBusinessUnit().getCode());
        assertEquals(language, session.getCurrentLanguage().getCode());
    }

    @Test
    void connectsToTheFirstServerThatAnswers() throws Exception {
        start(0, null, "company.shortName", "S1");
        start(1, null, "company.shortName", "S2");
        // freePort closes its socket at once, so nothing listens on this port and connecting to it
        // fails.
        int down = TestClient.freePort();
        // With and without the RMI registry, the client takes the first server in list order that
        // answers.
        for (boolean useRMIRegistry : new boolean[] {true, false}) {
            assertEquals("S1", new WebClientProxyAppServer(new TestClient(ports[0], ports[1]), useRMIRegistry).getCompanyShortName());
            assertEquals("S2", new WebClientProxyAppServer(new TestClient(down, ports[1]), useRMIRegistry).getCompanyShortName());
        }
        // With no reachable server, the constructor itself throws.
        assertThrows(AppServerNotFoundException.class, () -> new WebClientProxyAppServer(new TestClient(down), true));
    }

    @Test
    void passesOverAServerThatIsToShutDown() throws Exception {
        // A shutdown time one hour ahead (3600000 ms) is expected to make the client skip S1 and
        // take S2.
        start(0, new Date(System.currentTimeMillis() + 3600000), "company.shortName", "S1");
        start(1, null, "company.shortName", "S2");
        assertEquals("S2", new WebClientProxyAppServer(new TestClient(ports[0], ports[1]), true).getCompanyShortName());
    }

    @Test
    void sortsTheServersFromTheCurrentOne() {
        List<obvatia.util.ServerConfiguration> servers = new TestClient(1, 2, 3).servers;
        // The list is rotated to begin at the current host and port: with port 2 it wraps to 2, 3,
        // 1. Port 4 is not in the list, so the original order is kept.
        assertEquals("[127.0.0.1:2, 127.0.0.1:3, 127.0.0.1:1]", ProxyAppServerUtils.getSortedAvailableServers(servers, "127.0.0.1", 2).toString());
        assertEquals("[127.0.0.1:1, 127.0.0.1:2, 127.0.0.1:3]", ProxyAppServerUtils.getSortedAvailableServers(servers, "127.0.0.1", 4).toString());
    }

    @Test
    void logsInAndOut() throws Exception {
        AppServerStandIn standIn = start(0, null);
        WebClientProxyAppServer appServer = new WebClientProxyAppServer(new TestClient(ports[0]), true);
        // A wrong password throws InvalidSysUserException and creates no session.
        assertThrows(InvalidSysUserException.class, () -> appServer.loginABSWeb("anna", "wrong", "station", 0));
        assertTrue(standIn.sessions.isEmpty());
        appServer.loginABSWeb("anna", "anna-pw", "station", 0);
        assertSession(standIn, "BU1", "en");
        appServer.logout();
        assertTrue(standIn.sessions.isEmpty());
    }

    @Test
    void proxiesSendTheirSessionAndGiveBackTheAnswer() throws Exception {
        List<RemoteInvocation> sent = new ArrayList<>();
        // Each call on the interface becomes a RemoteInvocation carrying the method name and the
        // session UUID. The value of the returned result is handed back to the caller.
        IAppServerMgr answering = WebClientProxyAppServer.createProxy(IAppServerMgr.class, invocation -> {
            sent.add(invocation);
            return new RemoteInvocationResult("ENV", null);
        }, "uuid-1");
        assertEquals("ENV", answering.getEnvironment());
        assertEquals("uuid-1", sent.get(0).getSessionUUID());
        assertEquals("getEnvironment", sent.get(0).getMethodName());
        IAppServerMgr failing = WebClientProxyAppServer.createProxy(IAppServerMgr.class,
                invocation -> new RemoteInvocationResult(null, new InvalidSysUserException("refused")), null);
        assertThrows(InvalidSysUserException.class, () -> failing.hasModule("P1", "UHF"));
    }

    @Test
    void handsOutTheCallbackManagerAndConfigurationHelper() throws Exception {
        start(0, null);
        WebClientProxyAppServer appServer = new WebClientProxyAppServer(new TestClient(ports[0]), true);
        // The callback manager is a java.lang.reflect.Proxy instance, not a concrete class.
        assertTrue(Proxy.isProxyClass(appServer.getCallbackManager().getClass()));
        assertNotNull(appServer.getConfigurationMgrHelper());
    }

    @Test
    void switchesBusinessUnitAndLanguage() throws Exception {
        AppServerStandIn standIn = start(0, null);
        WebClientProxyAppServer appServer = loggedIn(new TestClient(ports[0]));
        // The same setting gives EUR under BU1 and GBP after switching to BU2 of plant P2, so it
        // follows the session's business unit.
        assertEquals("EUR", appServer.getStringSettingValue("CurrencyCode"));
        appServer.setCurrentBusinessUnit(new BusinessUnit("BU2", p2));
        appServer.setCurrentLanguage(new Language("nl"));
        assertEquals("GBP", appServer.getStringSettingValue("CurrencyCode"));
        assertSession(standIn, "BU2", "nl");
    }

    @Test
    void reconnectsToTheNextServerWithTheSameSession() throws Exception {
        AppServerStandIn first = start(0, null);
        AppServerStandIn second = start(1, null, "company.shortName", "S2");
        WebClientProxyAppServer appServer = loggedIn(new TestClient(ports[0], ports[1]));
        // These switches must survive the move to the second server once the first one stops.
        appServer.setCurrentBusinessUnit(new BusinessUnit("BU2", p2));
        appServer.setCurrentLanguage(new Language("nl"));
        first.stop();
        assertEquals("S2", appServer.getCompanyShortName());
        assertSession(second, "BU2", "nl");
    }

    @Test
    void reconnectsWhenTheServerDroppedTheSession() throws Exception {
        AppServerStandIn standIn = start(0, null);
        WebClientProxyAppServer appServer = loggedIn(new TestClient(ports[0]));
        // Emptying the server's sessions makes it forget this client. The next call is expected to
        // log in again, keep BU1 and apply the new language fr.
        standIn.sessions.clear();
        appServer.setCurrentLanguage(new Language("fr"));
        assertSession(standIn, "BU1", "fr");
    }

    @Test
    void aServerLostWhileReconnectingFailsTheCallAndTheNextCallReconnects() throws Exception {
        AppServerStandIn first = start(0, null);
        AppServerStandIn second = start(1, null);
        start(2, null, "company.shortName", "S3");
        // The counter spans every fillAndCheckVersion call this client receives while it logs in
        // and reconnects.
        TestClient client = new TestClient(ports[0], ports[1], ports[2]) {
            private int checks = 0;

            @Override
            public void fillAndCheckVersion() {
                try {
                    if (++checks == 2) { // the second server stops while it is checked
                        second.stop();
                    }
                } catch (NoSuchObjectException e) {
                    // NoSuchObjectException is checked and this override declares none, so it is
                    // wrapped.
                    throw new IllegalStateException(e);
                }
            }
        };
        WebClientProxyAppServer appServer = loggedIn(client);
        first.stop();
        // A dynamic proxy throws UndeclaredThrowableException for a checked exception the
        // interface method does not declare. The failing call must end within 20 seconds.
        assertTimeoutPreemptively(Duration.ofSeconds(20), () -> assertThrows(UndeclaredThrowableException.class, appServer::getCompanyShortName));
        // The following call reconnects, and the third server, the only one still running,
        // answers.
        assertEquals("S3", appServer.getCompanyShortName());
    }

    @Test
    void refusesAServerOfAnotherEnvironment() throws Exception {
        AppServerStandIn first = start(0, null);
        // The second server reports environment OTHER. The client is expected to skip it, pass
        // exactly one EnvironmentException to handleException, and reach S3.
        start(1, null, "environment", "OTHER");
        start(2, null, "company.shortName", "S3");
        TestClient client = new TestClient(ports[0], ports[1], ports[2]);
        WebClientProxyAppServer appServer = loggedIn(client);
        first.stop();
        assertEquals("S3", appServer.getCompanyShortName());
        assertEquals(1, client.handled.size());
        assertInstanceOf(EnvironmentException.class, client.handled.get(0));
    }

    @Test
    void neverRetriesALogin() throws Exception {
        AppServerStandIn first = start(0, null);
        AppServerStandIn second = start(1, null);
        WebClientProxyAppServer appServer = new WebClientProxyAppServer(new TestClient(ports[0], ports[1]), true);
        first.stop();
        // With the first server down, the login fails instead of moving on, and the second server
        // gets no session.
        assertThrows(UndeclaredThrowableException.class, () -> appServer.loginABSWeb("anna", "anna-pw", "station", 0));
        assertTrue(second.sessions.isEmpty());
    }

    @Test
    void reconnectsOnlyWhenConnectionSessionOrServerIsLost() {
        // A refused connection, a dropped user and a stopping server count as reconnectable. A
        // ServerException raised by the server and a locked session do not.
        assertTrue(ProxyAppServer.reconnectable(new ConnectException("refused")));
        assertTrue(ProxyAppServer.reconnectable(new UserDisconnectedException("dropped")));
        assertTrue(ProxyAppServer.reconnectable(new AppServerStoppedException("stopping")));
        assertFalse(ProxyAppServer.reconnectable(new ServerException("raised by the server", null)));
        assertFalse(ProxyAppServer.reconnectable(new SessionLockedException("locked")));
    }

    @Test
    void readsSettingsAndModulesOfAPlantElseTheDefault() throws Exception {
        start(0, null);
        WebClientProxyAppServer appServer = new WebClientProxyAppServer(new TestClient(ports[0]), true);
        // P1 and P2 differ on each setting. For UseUhf, P2 gets the default, as
        // isSettingUsedAsDefault confirms below.
        assertTrue(appServer.getBooleanSettingValue(p1, "UseUhf"));
        assertFalse(appServer.getBooleanSettingValue(p2, "UseUhf"));
        assertEquals(50, appServer.getIntegerSettingValue(p2, "MaxBundleSize"));
        assertEquals(20, appServer.getIntegerSettingValue(p1, "MaxBundleSize"));
        assertEquals(',', appServer.getCharSettingValue(p1, "DecimalSeparator"));
        assertEquals(1.5f, appServer.getFloatSettingValue(p1, "Tolerance"));
        assertEquals("GBP", appServer.getStringSettingValue(p2, "CurrencyCode"));
        assertFalse(appServer.isSettingUsedAsDefault(p1, "UseUhf"));
        assertTrue(appServer.isSettingUsedAsDefault(p2, "UseUhf"));
        assertTrue(appServer.hasModule("P1", "UHF"));
        assertFalse(appServer.hasModule("P2", "UHF"));
    }

    @Test
    void aSettingOfAnotherTypeIsLoggedAndAMissingOneGivesNothing() throws Exception {
        start(0, null);
        TestClient client = new TestClient(ports[0]);
        WebClientProxyAppServer appServer = new WebClientProxyAppServer(client, true);
        // Reading a setting as the wrong type gives false, 0 or 0f and logs once through
        // handleWithLogOnly. Four such reads give four log entries.
        assertFalse(appServer.getBooleanSettingValue(p1, "MaxBundleSize"));
        assertEquals(0, appServer.getIntegerSettingValue(p1, "UseUhf"));
        assertEquals(0, appServer.getCharSettingValue(p1, "UseUhf"));
        assertEquals(0f, appServer.getFloatSettingValue(p1, "UseUhf"));
        assertEquals(4, client.logged.size());
        // A missing setting gives the same empty values without logging. As a string, it comes
        // back as the text "null".
        assertFalse(appServer.getBooleanSettingValue(p1, "Missing"));
        assertEquals(0, appServer.getIntegerSettingValue(p1, "Missing"));
        assertEquals("null", appServer.getStringSettingValue(p1, "Missing"));
        assertEquals(4, client.logged.size());
    }

    @Test
    void answersTheFactsOfServerAndCustomer() throws Exception {
        start(0, null);
        WebClientProxyAppServer appServer = new WebClientProxyAppServer(new TestClient(ports[0]), true);
        assertEquals("bert", appServer.getSysUserName(2));
        // The week is compared with the ISO week of today, and the year with the ISO week-based
        // year, which near the turn of the year can differ from the calendar year.
        assertEquals(LocalDate.now().get(IsoFields.WEEK_OF_WEEK_BASED_YEAR), appServer.getReferenceWeek());
        assertEquals(LocalDate.now().get(IsoFields.WEEK_BASED_YEAR), appServer.getReferenceYear());
        assertEquals(Locale.forLanguageTag("nl-BE"), appServer.getCustomerLocale());
        assertEquals("Obvatia Demo", appServer.getCompanyShortName());
        // Report servers are grouped by cluster ID: cluster 1 holds two, cluster 2 holds one.
        HashMap<Long, ReportServerCluster> clusters = appServer.buildListOfReportServers();
        assertEquals("[127.0.0.1:8081, 127.0.0.1:8082]", clusters.get(1L).getReportServers().toString());
        assertEquals("[127.0.0.1:8083]", clusters.get(2L).getReportServers().toString());
    }
}
