/*
 * Declares nothing to implement: no methods and no constants.
 */
package obvatia.bl.customer;

public interface ICustomerMgr {
}
