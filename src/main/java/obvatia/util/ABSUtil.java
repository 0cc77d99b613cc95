package obvatia.util;

import obvatia.bl.Version;
import obvatia.exceptions.JarNotFoundException;

import java.io.File;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class ABSUtil {
    /**
     * Main attribute of a library's manifest that carries its revision.
     */
    public static final String REVISION = "Revision";

    /**
     * Thrown when the libraries stand on the class path in an order that hides a class.
     */
    public static class WrongClassPathOrder extends Exception {

        public WrongClassPathOrder(String message) {
            super(message);
        }
    }

    public static int compareLongs(long l1, long l2) {
        return Long.compare(l1, l2);
    }

    /**
     * The Specification-Version of a loaded package; when the package is not loaded or carries no
     * version, null, or JarNotFoundException if throwIfMissing is set.
     */
    public static String getVersionPackage(String packageName, boolean throwIfMissing) throws JarNotFoundException {
        Package p = ABSUtil.class.getClassLoader().getDefinedPackage(packageName);
        String version = (p == null) ? null : p.getSpecificationVersion();
        if ((version == null) && throwIfMissing) {
            throw new JarNotFoundException("No specification version for package " + packageName);
        }
        return version;
    }

    /**
     * The revision in the manifest of the jar, looked up in Version.webJarsPath when it is set,
     * else the first of that name on the class path. A missing jar gives 0 and a message to errorLog.
     */
    public static long getRevisionFromJar(MessageQueueThread errorLog, String jarName) {
        File jar = null;
        if (Version.webJarsPath != null) {
            jar = new File(Version.webJarsPath, jarName);
        } else {
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                if (new File(entry).getName().equals(jarName)) {
                    jar = new File(entry);
                    break;
                }
            }
        }
        String message = jarName + " not found on the class path";
        if (jar != null) {
            try (JarFile jarFile = new JarFile(jar)) {
                String revision = jarFile.getManifest().getMainAttributes().getValue(REVISION);
                return (revision == null) ? 0 : Long.parseLong(revision.trim());
            } catch (Exception e) {
                message = "Cannot read the revision of " + jar + ": " + e;
            }
        }
        if (errorLog != null) {
            errorLog.addMessage(message);
        } else {
            ExceptionHandler.addToLog(message);
        }
        return 0;
    }

    /**
     * The Specification-Version of a manifest entry of a jar in Version.webJarsPath, or else in
     * Version.webJarsPathAbsSkin.
     */
    public static String getVersionFromWEBJarFile(String jarName, String manifestEntry) throws JarNotFoundException {
        File jar = new File(Version.webJarsPath, jarName);
        if (!jar.isFile()) {
            jar = new File(Version.webJarsPathAbsSkin, jarName);
        }
        try (JarFile jarFile = new JarFile(jar)) {
            Manifest mf = jarFile.getManifest();
            return mf.getAttributes(manifestEntry).getValue(Attributes.Name.SPECIFICATION_VERSION);
        } catch (Exception e) {
            throw new JarNotFoundException(jarName + " not found or without " + manifestEntry + " in " + jar.getParent());
        }
    }
}
