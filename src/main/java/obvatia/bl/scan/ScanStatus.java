/*
 * Bare PersistentObjectCodeDesc subtype; its descriptions are keyed by language code.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObjectCodeDesc;

public class ScanStatus extends PersistentObjectCodeDesc {
}
