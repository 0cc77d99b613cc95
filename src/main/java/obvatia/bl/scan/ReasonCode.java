package obvatia.bl.scan;

import obvatia.bl.PersistentObjectCodeDesc;

/**
 * No members of its own; the code, descriptions and id -1 come from its superclasses.
 */
public class ReasonCode extends PersistentObjectCodeDesc {
}
