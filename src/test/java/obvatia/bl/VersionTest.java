/*
 * Tests how Version parses, prints, compares and fills in installed versions, and how ABSUtil
 * reads jar manifests. Most tests build Version objects from text. The jar test points
 * Version.webJarsPath and the java.class.path property at jars in a temporary directory. Those
 * settings and the manual version are process-wide, so each test that changes them restores them
 * in finally. The last test runs two application servers on free ports and connects a
 * ProxyAppServer through a client with its own version check.
 */
package obvatia.bl;

import appserver.AppServerStandIn;
import obvatia.exceptions.InvalidVersionException;
import obvatia.exceptions.JarNotFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.proxy.TestClient;
import obvatia.util.ABSUtil;
import obvatia.util.MessageQueueThread;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class VersionTest {

    /**
     * Builds a Version of the given type from its text, passing test.jar as the jar name.
     */
    private static Version version(String text, int versionType) throws Exception {
        Version version = new Version();
        version.setVersion(text, versionType, "test.jar");
        return version;
    }

    /**
     * The base version with its revision and revision of patch, then the patches.
     */
    private static ArrayList<Version> list(String base, long revision, long revisionOfPatch, String... patches) throws Exception {
        ArrayList<Version> list = new ArrayList<>();
        list.add(version(base, Version.VER_CLIENT));
        list.get(0).setRevision(revision);
        list.get(0).setRevisionOfPatch(revisionOfPatch);
        for (String patch : patches) {
            list.add(version(patch, Version.VER_CLIENT));
        }
        return list;
    }

    @Test
    void parsesAndPrintsVersions() throws Exception {
        // Printing stops after the patch part, so .extra is dropped. The long form adds rev_ and
        // patchrev_ parts, and getFullAbsVersion leaves out the patch.
        Version client = version("4.2.1.r_final.p3.extra", Version.VER_CLIENT);
        client.setRevision(120);
        client.setRevisionOfPatch(7);
        assertTrue(client.isPatched());
        assertEquals("4.2.1.r_final.p3 revision: 120 revision of patch: 7", client.toString());
        assertEquals("4.2.1.r_final.p3.rev_120.patchrev_7", client.toString(true, true, true));
        assertEquals("4.2.1.r_final", client.getFullAbsVersion());
        Version web = new Version();
        // A web version prints without its r_final part; once a skin version is set, the skin
        // version is printed instead.
        web.setAbsWebVersion("3.1.0.r_final");
        assertEquals("3.1.0", web.toString(true, true, true));
        web.setAbsWebSkinVersion("3.1.0.rc2");
        assertEquals("3.1.0.rc2", web.toString(true, true, true));
        Version db = new Version();
        // The V_ prefix is dropped, and with no micro part only major.minor prints: V_3 and V_1
        // give 3.1.
        db.setDBVersion("V_3", "V_1", null);
        assertEquals("3.1", db.toString());
        Version menu = new Version();
        menu.setMenuAppVersion("2.5.1");
        assertEquals("2.5", menu.toString());
        Version oracle = new Version();
        // Everything after the first two parts, here .0.2.0, is kept as other.
        oracle.setOracleVersion("12.1.0.2.0");
        assertEquals(".0.2.0", oracle.getOther());
    }

    @Test
    void refusesAMissingVersionOrParts() {
        // Refused inputs are null text, an Oracle version of only two parts, and a null DB major.
        assertThrows(InvalidVersionException.class, () -> new Version().setVersion(null, Version.VER_CLIENT, "client.jar"));
        assertThrows(InvalidVersionException.class, () -> new Version().setOracleVersion("12.1"));
        assertThrows(InvalidVersionException.class, () -> new Version().setDBVersion(null, "V_1", null));
    }

    @Test
    void equalsComparesWhatTheTwoTypesShare() throws Exception {
        Version db = new Version();
        db.setDBVersion("4", "2", null);
        Version dbWithMicro = new Version();
        dbWithMicro.setDBVersion("4", "2", "9");
        // Between two DB versions the micro part is not compared, yet a server impl version
        // matches only the DB version without a micro part.
        assertTrue(db.equals(dbWithMicro));
        Version impl = version("4.2.1.r_final", Version.VER_SERVER_IMPL);
        assertTrue(impl.equals(db));
        assertFalse(impl.equals(dbWithMicro));
        Version web = new Version();
        web.setAbsWebVersion("4.2.1.rc1");
        // Resources and web versions with the same numbers match despite r_final against rc1; a
        // client version does not match the web version.
        assertTrue(version("4.2.1.r_final", Version.VER_RESOURCES).equals(web));
        Version client = version("4.2.1.r_final", Version.VER_CLIENT);
        assertFalse(client.equals(web));
        // Client versions match when one has no patch, but p2 and p3 differ.
        assertTrue(client.equals(version("4.2.1.r_final.p3", Version.VER_CLIENT)));
        assertFalse(version("4.2.1.r_final.p2", Version.VER_CLIENT).equals(version("4.2.1.r_final.p3", Version.VER_CLIENT)));
    }

    @Test
    void comparesListsByBasePatchAndRevisions() throws Exception {
        // Two empty lists give false. Revisions 10 against 11 give true only with the flag set.
        // With the flag clear, revisions of patch 1 against 2 give true when only the second list
        // has a patch, and false when both have p3. p2 against p3 gives false even with the flag
        // set.
        assertFalse(Version.compareVersions(new ArrayList<>(), new ArrayList<>(), true));
        assertTrue(Version.compareVersions(list("4.2.1.r_final", 10, 0), list("4.2.1.r_final", 11, 0), true));
        assertFalse(Version.compareVersions(list("4.2.1.r_final", 10, 0), list("4.2.1.r_final", 11, 0), false));
        assertTrue(Version.compareVersions(list("4.2.1.r_final", 10, 1), list("4.2.1.r_final", 10, 2, "4.2.1.r_final.p3"), false));
        assertFalse(Version.compareVersions(list("4.2.1.r_final", 10, 1, "4.2.1.r_final.p3"), list("4.2.1.r_final", 10, 2, "4.2.1.r_final.p3"), false));
        assertFalse(Version.compareVersions(list("4.2.1.r_final", 10, 1, "4.2.1.r_final.p2"), list("4.2.1.r_final", 10, 1, "4.2.1.r_final.p3"), true));
        // Gives true when the patch belongs to the base, as 4.2.1.r_final.p3 does to
        // 4.2.1.r_final; a 4.2.2 patch gives false.
        assertTrue(Version.compareBaseAndPatchVersions(list("4.2.1.r_final", 0, 0, "4.2.1.r_final.p3"), false));
        assertFalse(Version.compareBaseAndPatchVersions(list("4.2.1.r_final", 0, 0, "4.2.2.r_final.p3"), false));
    }

    @Test
    void readsTheSourceManifestWhenThePackageHasNoVersion() throws Exception {
        // The API version comes out as 1.0.0.r_final with revision 0, while looking up the impl
        // version throws.
        assertEquals("1.0.0.r_final revision: 0", Version.fillServerApiVersion(null).get(0).toString());
        assertThrows(JarNotFoundException.class, () -> Version.fillServerImplVersion(null));
    }

    @Test
    void readsVersionsAndRevisionsOfJars(@TempDir Path dir) throws Exception {
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().putValue(ABSUtil.REVISION, "120");
        // The version sits in a named entry, where getVersionFromWEBJarFile reads it, and the
        // revision sits in the main attributes.
        manifest.getEntries().put("obvatia/webabs/", new Attributes());
        manifest.getAttributes("obvatia/webabs/").put(Attributes.Name.SPECIFICATION_VERSION, "4.2.1.r_final");
        new JarOutputStream(Files.newOutputStream(dir.resolve("webabs.jar")), manifest).close();
        manifest.getMainAttributes().putValue(ABSUtil.REVISION, "121");
        // A second webabs.jar, in the other directory, differs only in its revision, 121.
        new JarOutputStream(Files.newOutputStream(Files.createDirectory(dir.resolve("other")).resolve("webabs.jar")), manifest).close();
        String classPath = System.getProperty("java.class.path");
        List<String> messages = new ArrayList<>();
        // Collects messages in a list instead of the queue, so the thread is never started.
        MessageQueueThread errorLog = new MessageQueueThread() {
            @Override
            public void addMessage(String message) {
                messages.add(message);
            }
        };
        Version.webJarsPath = dir + "/";
        try {
            assertEquals(120, ABSUtil.getRevisionFromJar(errorLog, "webabs.jar"));
            assertEquals("4.2.1.r_final", ABSUtil.getVersionFromWEBJarFile("webabs.jar", "obvatia/webabs/"));
            // A missing jar gives 0 and exactly one message.
            assertEquals(0, ABSUtil.getRevisionFromJar(errorLog, "patchwebabs.jar"));
            assertEquals(1, messages.size());
            Version.webJarsPath = null;
            // the class loader takes the first jar of a name on the class path, and so does the revision
            System.setProperty("java.class.path", dir.resolve("webabs.jar") + File.pathSeparator + dir.resolve("other/webabs.jar"));
            assertEquals(120, ABSUtil.getRevisionFromJar(errorLog, "webabs.jar"));
        } finally {
            Version.webJarsPath = null;
            System.setProperty("java.class.path", classPath);
        }
    }

    @Test
    void aManualVersionStandsForTheInstalledOnes() throws Exception {
        // With the manual version set to a client version carrying patch p1, each fill method
        // returns it without the patch and with revision 0.
        Version.setManualVersionArgument(version("2.0.0.rc1.p1", Version.VER_CLIENT));
        try {
            assertEquals("2.0.0.rc1 revision: 0", Version.fillClientVersion(null).get(0).toString());
            assertEquals("2.0.0.rc1 revision: 0", Version.fillVersion(null, VersionEnum.ICONS).get(0).toString());
            assertEquals("2.0.0.rc1 revision: 0", Version.fillResourcesVersion(null, Version.getVersionManualArgument()).toString());
        } finally {
            Version.setManualVersionArgument(null);
        }
    }

    @Test
    void aMissingLibraryFailsButSnmpIsOptional() throws Exception {
        // Here the fill methods throw JarNotFoundException, the generic one throws
        // InvalidVersionException, and SNMP and DB give null.
        assertThrows(JarNotFoundException.class, () -> Version.fillClientVersion(null));
        assertThrows(JarNotFoundException.class, () -> Version.fillVersion(null, VersionEnum.ICONS));
        assertThrows(InvalidVersionException.class, () -> Version.fillVersionGeneric(null, VersionEnum.ICONS));
        assertNull(Version.fillVersion(null, Version.VER_SNMP));
        assertNull(Version.fillVersion(null, Version.VER_DB));
    }

    @Test
    void checksAWebServiceAgainstTheRunningServer() throws Exception {
        // The server at other has its revision raised by one, so its version differs from the one
        // at port.
        int other = TestClient.freePort();
        int port = TestClient.freePort();
        AppServerStandIn otherRevision = TestClient.standIn(other, null);
        otherRevision.getServerVer().setRevision(otherRevision.getServerVer().getRevision() + 1);
        AppServerStandIn standIn = TestClient.standIn(port, null);
        // The client is given both ports, other first, and checks the web service version against
        // WEBSERVICE2 with the flag false.
        TestClient webService = new TestClient(other, port) {
            @Override
            public void fillAndCheckVersion() throws ServerArchipelException {
                Version.fillVersionWebService(null);
                Version.checkVersion(Version.WEBSERVICE2, false);
            }
        };
        try {
            // The constructor connects. The assertions expect exactly one handled
            // InvalidVersionException, and the remote server version ending up as that of the
            // server at port, which equals this process's server version.
            new ProxyAppServer(webService, true);
            assertInstanceOf(InvalidVersionException.class, webService.handled.get(0));
            assertEquals(1, webService.handled.size());
            assertEquals(standIn.getServerVersion(), Version.getRemoteServerVersion());
            assertEquals(Version.getServerVersion(), Version.getRemoteServerVersion());
        } finally {
            // Both servers are stopped even when an assertion fails, which frees their ports.
            otherRevision.stop();
            standIn.stop();
        }
    }
}
