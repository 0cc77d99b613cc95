/*
 * Has an empty body, so implementers need supply no methods.
 */
package obvatia.bl.product;

public interface IProductMgr {
}
