package obvatia.proxy;

import obvatia.bl.Version;
import obvatia.bl.VersionEnum;
import obvatia.exceptions.InvalidVersionException;
import obvatia.util.MessageQueueThread;

/**
 * Checks the versions of a client (arguments: port client) or of a web client (port web
 * contextPath) against the server on the port, as that client does, and prints the outcome. Run
 * with the client's libraries on the class path.
 */
public class VersionCheckMain {

    public static void main(String[] args) throws Exception {
        boolean isClient = args[1].equals("client");
        // the client's own classes are loaded before it checks their versions
        Class.forName(isClient ? "obvatia.forms.Dummy" : "obvatia.webabs.Dummy");
        MessageQueueThread errorLog = new MessageQueueThread();
        errorLog.start();
        WebClientProxyAppServer appServer = new WebClientProxyAppServer(new TestClient(Integer.parseInt(args[0])), true);
        try {
            Version.fillVersion(appServer.getAppServerMgr(), errorLog, isClient, isClient ? null : args[2], isClient ? VersionEnum.CLIENT : VersionEnum.ABSWEB);
            Version.checkVersion(isClient ? Version.CLIENT : Version.WEB, true);
            System.out.println("passed " + (isClient ? Version.getClientVersion() : Version.getAbsWebVersionFull()));
        } catch (InvalidVersionException e) {
            System.out.println(e.getMessage());
        }
        System.exit(0);
    }
}
