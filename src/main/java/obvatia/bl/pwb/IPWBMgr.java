/*
 * Empty interface; implementers owe it no methods and no fields.
 */
package obvatia.bl.pwb;

public interface IPWBMgr {
}
