/*
 * Forwards questions about users, the company, the reference week and year, the locale, modules
 * and settings to the IAppServerMgr of the IAppServerCommon the caller passes. The answer
 * therefore comes from that object's application server. It keeps no state of its own, and the one
 * shared instance only groups the calls.
 */
package obvatia.proxy;

import obvatia.bl.plant.Plant;
import obvatia.bl.session.IAppServerCommon;
import obvatia.exceptions.ServerArchipelException;

import java.util.Locale;

/**
 * Asks the application server of the IAppServerCommon in hand.
 */
public class ProxyUtils {
    /**
     * Created when the class loads; since the class has no fields, threads that share it share
     * nothing.
     */
    private static final ProxyUtils instance = new ProxyUtils();

    public static ProxyUtils getInstance() {
        return instance;
    }

    public String getSysUserName(IAppServerCommon appServer, long sysUserID) {
        return appServer.getAppServerMgr().getSysUserName(sysUserID);
    }

    public String getCompanyShortName(IAppServerCommon appServer) {
        return appServer.getAppServerMgr().getCompanyShortName();
    }

    public int getReferenceWeek(IAppServerCommon appServer) {
        return appServer.getAppServerMgr().getReferenceWeek();
    }

    public int getReferenceYear(IAppServerCommon appServer) {
        return appServer.getAppServerMgr().getReferenceYear();
    }

    public Locale getCustomerLocale(IAppServerCommon appServer) {
        return appServer.getAppServerMgr().getCustomerLocale();
    }

    /**
     * A ServerArchipelException from the manager reaches the caller as it is.
     */
    public boolean hasModule(IAppServerCommon appServer, String plantCode, String moduleCode) throws ServerArchipelException {
        return appServer.getAppServerMgr().hasModule(plantCode, moduleCode);
    }

    public Object getSettingValue(IAppServerCommon appServer, Plant plant, String settingName) {
        return appServer.getAppServerMgr().getSettingValue(plant, settingName);
    }

    public boolean isSettingUsedAsDefault(IAppServerCommon appServer, Plant plant, String settingName) {
        return appServer.getAppServerMgr().isSettingUsedAsDefault(plant, settingName);
    }
}
