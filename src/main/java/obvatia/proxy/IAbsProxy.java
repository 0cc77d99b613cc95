package obvatia.proxy;

/**
 * Marks the objects that hand out the proxies of the server managers.
 */
public interface IAbsProxy {
}
