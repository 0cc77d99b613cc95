/*
 * An empty interface, with nothing for implementers to provide.
 */
package obvatia.bl.uhf;

public interface IUhfMonitorMgr {
}
