/*
 * Declares no methods; ConfigurationMgrHelper keeps a reference of this type.
 */
package obvatia.bl.applicationaccess;

public interface IConfigurationMgr {
}
