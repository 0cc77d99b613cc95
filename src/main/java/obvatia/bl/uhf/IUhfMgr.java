/*
 * Declares no methods, so it works only as a type.
 */
package obvatia.bl.uhf;

public interface IUhfMgr {
}
