package obvatia.proxy;

import obvatia.bl.Version;
import obvatia.bl.applicationaccess.ReportServerCluster;
import obvatia.bl.plant.Plant;
import obvatia.bl.session.UserSession;
import obvatia.exceptions.ServerArchipelException;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The application server's own manager; its calls carry no session.
 */
public interface IAppServerMgr {

    /**
     * The password comes encrypted by ABSCripto. The flags and the number that the web client
     * passes as false and -1 belong to other kinds of client.
     */
    UserSession login(String userName, String encryptedPassword, boolean flag3, String stationNumber, String ipAddress,
            int portClient, String clientVersion, boolean flag8, boolean flag9, boolean flag10, boolean flag11,
            boolean flag12, long number13, boolean fromReconnect) throws ServerArchipelException;

    void logout(String sessionUUID);

    /**
     * The time the server stops at, or null when none is planned.
     */
    Date getServerShutDownTime();

    String getEnvironment();

    Version getServerVer();

    Version getPatchServerVer();

    String getServerVersion();

    HashMap<Long, ReportServerCluster> buildListOfReportServers() throws ServerArchipelException;

    String getSysUserName(long sysUserID);

    String getCompanyShortName();

    int getReferenceWeek();

    int getReferenceYear();

    Locale getCustomerLocale();

    boolean hasModule(String plantCode, String moduleCode) throws ServerArchipelException;

    Object getSettingValue(Plant plant, String settingName);

    boolean isSettingUsedAsDefault(Plant plant, String settingName);
}
