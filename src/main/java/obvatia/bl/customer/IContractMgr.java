/*
 * Interface without any methods; implementing it requires no code.
 */
package obvatia.bl.customer;

public interface IContractMgr {
}
