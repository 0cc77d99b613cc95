/*
 * Empty interface with no methods, constants or default behaviour.
 */
package obvatia.bl.applicationaccess;

public interface IWebPortalMgr {
}
