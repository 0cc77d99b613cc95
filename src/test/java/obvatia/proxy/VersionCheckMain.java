package obvatia.proxy;

import appserver.AppServerStandIn;
import obvatia.bl.Version;
import obvatia.bl.VersionEnum;
import obvatia.util.MessageQueueThread;

import java.util.Properties;

/**
 * Checks the versions of a client (argument: CLIENT) or of a web client (ABSWEB or WEBPORTAL,
 * then its contextPath) against a server of this JVM, as that client does, and prints the
 * outcome. Run with the client's libraries, and those of the server, on the class path.
 */
public class VersionCheckMain {

    public static void main(String[] args) throws Exception {
        VersionEnum type = VersionEnum.valueOf(args[0]);
        boolean isClient = type == VersionEnum.CLIENT;
        // the client's own classes are loaded before it checks their versions
        Class.forName(type.getClassToInstantiate());
        MessageQueueThread errorLog = new MessageQueueThread();
        errorLog.start();
        int port = TestClient.freePort();
        new AppServerStandIn(port, new Properties(), null);
        WebClientProxyAppServer appServer = new WebClientProxyAppServer(new TestClient(port), true);
        try {
            Version.fillVersion(appServer.getAppServerMgr(), errorLog, isClient, isClient ? null : args[1], type);
            Version.checkVersion(isClient ? Version.CLIENT : (type == VersionEnum.ABSWEB ? Version.WEB : Version.WEBPORTAL), true);
            System.out.println("passed " + (isClient ? Version.getClientVersion() : Version.getAbsWebVersionFull()));
        } catch (Exception e) {
            System.out.println(e.getMessage());
        } finally {
            System.exit(0);
        }
    }
}
