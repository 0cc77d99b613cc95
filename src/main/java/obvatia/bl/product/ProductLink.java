package obvatia.bl.product;

import obvatia.bl.PersistentObjectCodeDesc;

/**
 * A code-and-description type with no members of its own.
 */
public class ProductLink extends PersistentObjectCodeDesc {
}
