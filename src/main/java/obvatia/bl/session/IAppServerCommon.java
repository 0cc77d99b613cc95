/*
 * Declares what business objects can ask of a server connection, from names and reference dates to
 * report servers and per-plant settings, plus two handle methods for errors. The reference-date
 * and locale methods throw any Exception, and getSettingValue returns a bare Object that callers
 * must cast.
 */
package obvatia.bl.session;

import obvatia.bl.applicationaccess.ReportServerCluster;
import obvatia.bl.plant.Plant;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.IAppServerMgr;

import java.util.HashMap;
import java.util.Locale;

/**
 * What the business objects ask of the application server, whichever client connects to it.
 */
public interface IAppServerCommon {

    IAppServerMgr getAppServerMgr();

    String getSysUserName(long sysUserID);

    String getCompanyShortName();

    HashMap<Long, ReportServerCluster> buildListOfReportServers() throws ServerArchipelException;

    int getReferenceWeek() throws Exception;

    int getReferenceYear() throws Exception;

    Locale getCustomerLocale() throws Exception;

    void handle(Exception ex);

    void handle(Exception ex, String message);

    Object getSettingValue(Plant plant, String settingName);
}
