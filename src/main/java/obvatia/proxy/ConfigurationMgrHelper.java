package obvatia.proxy;

import obvatia.bl.applicationaccess.IConfigurationMgr;

/**
 * Works with the configuration manager of the session it was made for.
 */
public class ConfigurationMgrHelper {
    private IConfigurationMgr configurationMgr;

    public ConfigurationMgrHelper(IConfigurationMgr configurationMgr) {
        this.configurationMgr = configurationMgr;
    }
}
