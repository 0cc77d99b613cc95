package obvatia.resources;

/**
 * Loaded by Version.fillResourcesVersion to find out whether the resources are installed.
 */
public class Dummy {
}
