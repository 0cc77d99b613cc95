/*
 * Empty interface; a class implementing it gains only the type.
 */
package obvatia.bl.delivery;

public interface IDeliveryMgr {
}
