/*
 * Bare PersistentObjectCodeDesc subtype; construction leaves its id at -1.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObjectCodeDesc;

public class QualityGrade extends PersistentObjectCodeDesc {
}
