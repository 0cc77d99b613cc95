/*
 * No methods are declared, so it constrains implementers in no way.
 */
package obvatia.bl.delivery;

public interface IStockCountingMgr {
}
