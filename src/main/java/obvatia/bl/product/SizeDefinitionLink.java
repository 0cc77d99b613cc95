package obvatia.bl.product;

import obvatia.bl.PersistentObjectCodeDesc;

/**
 * Inherits a code and language-keyed descriptions; new instances get id -1.
 */
public class SizeDefinitionLink extends PersistentObjectCodeDesc {
}
