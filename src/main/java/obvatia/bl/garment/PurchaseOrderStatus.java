/*
 * Adds nothing to PersistentObjectDesc: an id, -1 when built, plus per-language descriptions.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObjectDesc;

public class PurchaseOrderStatus extends PersistentObjectDesc {
}
