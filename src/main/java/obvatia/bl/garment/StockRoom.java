/*
 * Adds no members to PersistentObjectCodeDesc; its code starts null and its id -1.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObjectCodeDesc;

public class StockRoom extends PersistentObjectCodeDesc {
}
