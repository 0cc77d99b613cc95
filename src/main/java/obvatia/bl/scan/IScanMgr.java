/*
 * Interface with no members, usable only as a type.
 */
package obvatia.bl.scan;

public interface IScanMgr {
}
