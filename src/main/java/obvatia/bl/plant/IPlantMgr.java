/*
 * Declares no methods; it serves only as a type name.
 */
package obvatia.bl.plant;

public interface IPlantMgr {
}
