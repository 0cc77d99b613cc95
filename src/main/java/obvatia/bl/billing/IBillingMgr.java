package obvatia.bl.billing;

/**
 * Has no methods, so it only serves as a type.
 */
public interface IBillingMgr {
}
