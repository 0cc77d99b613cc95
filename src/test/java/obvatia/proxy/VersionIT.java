/*
 * Runs VersionCheckMain in a separate JVM and reads its printed outcome, checking client and
 * web-client version checks against a server. That JVM's class path is built from jars made here,
 * followed by the test's own class path. Before all tests, an AppServerStandIn is started on a
 * free port and one empty Dummy class per library package is compiled into the temporary
 * directory. jar() then packs such a class under a manifest entry that carries a chosen
 * Specification-Version. Each test builds its jars, runs the check as CLIENT, ABSWEB or WEBPORTAL,
 * and searches the output for the passed line or the mismatch messages.
 */
package obvatia.proxy;

import appserver.AppServerStandIn;
import obvatia.bl.Version;
import obvatia.util.ABSResourceBundle;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Runs on the built jar, whose manifest gives this project's packages their versions, and checks
 * clients whose libraries are jars made here. It stands outside obvatia.bl: the first class loaded
 * from a package defines it, and a test class would define it without the jar's version.
 */
class VersionIT {
    /**
     * The version the built jar's manifest is expected to give. The checks print it followed by "
     * revision: 0".
     */
    private static final String VERSION = "1.0.0.r_final";
    @TempDir
    static Path dir;
    /**
     * Serves only the in-process test. Each VersionCheckMain run starts its own server inside its
     * JVM.
     */
    private static int port;
    private static AppServerStandIn standIn;

    @BeforeAll
    static void startServerAndCompileLibraries() throws Exception {
        port = TestClient.freePort();
        standIn = TestClient.standIn(port, null);
        // With -d, javac writes each class under its package folder, for example
        // dir/obvatia/forms/Dummy.class, which is where jar() looks for it.
        List<String> arguments = new ArrayList<>(List.of("-d", dir.toString()));
        for (String library : new String[] {"forms", "icons", "commapi", "webabs", "webportal", "patchserverapi"}) {
            // One package-private empty class per library gives each jar a class from its package.
            Path source = Files.writeString(dir.resolve(library + ".java"), "package obvatia." + library + "; class Dummy {}");
            arguments.add(source.toString());
        }
        // The compiler returns 0 when every source compiles. The null streams send its input and
        // output to the standard streams.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, arguments.toArray(new String[0])));
    }

    @AfterAll
    static void stopServer() throws Exception {
        standIn.stop();
    }

    /**
     * A jar with the version under the manifest entry, and the entry's Dummy class if there is one.
     */
    private static String jar(String file, String manifestEntry, String version) throws Exception {
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        // The per-entry section is named after the package path, for example "obvatia/icons/". Its
        // Specification-Version is the version java.lang.Package reports for classes loaded from
        // that jar.
        manifest.getEntries().put(manifestEntry, new Attributes());
        manifest.getAttributes(manifestEntry).put(Attributes.Name.SPECIFICATION_VERSION, version);
        Path jar = dir.resolve(file);
        // Creates nested folders such as web/WEB-INF/lib/abs for the web-client layouts.
        Files.createDirectories(jar.getParent());
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar), manifest)) {
            Path dummy = dir.resolve(manifestEntry + "Dummy.class");
            // An entry such as "org/richfaces/skins/absbasic/" has no compiled Dummy class, so
            // that jar holds only its manifest.
            if (Files.exists(dummy)) {
                out.putNextEntry(new JarEntry(manifestEntry + "Dummy.class"));
                Files.copy(dummy, out);
            }
        }
        return jar.toString();
    }

    private static String check(List<String> libraries, String... arguments) throws Exception {
        // Uses the running JVM's java binary. The library jars come before the test class path so
        // their packages are found there first.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                String.join(File.pathSeparator, libraries) + File.pathSeparator + System.getProperty("java.class.path"),
                VersionCheckMain.class.getName()));
        command.addAll(List.of(arguments));
        // Error output is merged into the output so exception messages land in the returned text.
        // Reading everything before waitFor keeps the child from blocking on a full pipe.
        Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        process.waitFor();
        return output;
    }

    @Test
    void theJarGivesItsPackagesTheirVersion() throws Exception {
        // Both the proxy's BL version and the server API version are expected to equal VERSION
        // from the built jar's manifest.
        assertEquals(VERSION, new WebClientProxyAppServer(new TestClient(port), true).getBLVersion());
        assertEquals(VERSION, Version.fillServerApiVersion(null).get(0).getFullAbsVersion());
    }

    @Test
    void aClientWithLibrariesOfItsVersionPasses() throws Exception {
        String output = check(List.of(jar("client.jar", "obvatia/forms/", VERSION), jar("icons.jar", "obvatia/icons/", VERSION),
                jar("commapi.jar", "obvatia/commapi/", VERSION)), "CLIENT");
        assertTrue(output.contains("passed " + VERSION + " revision: 0"), output);
    }

    @Test
    void iconsOfAnotherVersionFailTheCheck() throws Exception {
        // The mismatched icons jar sits under other/, so it is a separate file from the icons.jar
        // that other tests write with VERSION in the shared directory.
        String output = check(List.of(jar("client.jar", "obvatia/forms/", VERSION), jar("other/icons.jar", "obvatia/icons/", "9.9.9.r_final"),
                jar("commapi.jar", "obvatia/commapi/", VERSION)), "CLIENT");
        ABSResourceBundle res = ABSResourceBundle.getBundle("MainFrame_Res");
        // The expected output is one message line, then the icons version 9.9.9.r_final after a
        // second message, then VERSION after a third, in that order.
        assertTrue(output.contains(res.getString("msgCheckVersion_23") + "\n" + res.getString("msgCheckVersion_24") + " 9.9.9.r_final revision: 0\n"
                + res.getString("msgCheckVersion_7") + " " + VERSION + " revision: 0"), output);
    }

    @Test
    void aWebClientIsReadFromItsFolder() throws Exception {
        // This skin jar is written under web/WEB-INF/lib but not added to the class path. The
        // check only receives the web folder as its context path.
        jar("web/WEB-INF/lib/absbasicSkin.jar", "org/richfaces/skins/absbasic/", "3.3.3.Final");
        String output = check(List.of(jar("web/WEB-INF/lib/abs/webabs.jar", "obvatia/webabs/", VERSION),
                jar("web/WEB-INF/lib/abs/icons.jar", "obvatia/icons/", VERSION)), "ABSWEB", dir.resolve("web").toString());
        assertTrue(output.contains("passed " + VERSION + " revision: 0"), output);
    }

    @Test
    void aWebPortalWithAPatchPassesAgainstAServerWithThatPatch() throws Exception {
        // The patch jar carries VERSION.p1 and is reached only through the portal folder. The
        // server API patch jar on the class path carries the same version, and the passed line is
        // expected to show the .p1 suffix.
        jar("portal/WEB-INF/lib/patchwebportal.jar", "obvatia/webportal/", VERSION + ".p1");
        String output = check(List.of(jar("portal/WEB-INF/lib/webportal.jar", "obvatia/webportal/", VERSION), jar("icons.jar", "obvatia/icons/", VERSION),
                jar("patchserverapi.jar", "obvatia/patchserverapi/", VERSION + ".p1")), "WEBPORTAL", dir.resolve("portal").toString());
        assertTrue(output.contains("passed " + VERSION + ".p1 revision: 0"), output);
    }
}
