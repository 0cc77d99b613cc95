/*
 * An interface with an empty body, usable only as a type.
 */
package obvatia.bl.garment;

public interface IGarmentMgr {
}
