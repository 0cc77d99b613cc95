/*
 * An empty interface; it has no methods for implementers to supply.
 */
package obvatia.bl.applicationaccess;

public interface IApplicationAccessMgr {
}
