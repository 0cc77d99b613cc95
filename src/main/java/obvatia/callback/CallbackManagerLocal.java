package obvatia.callback;

/**
 * The client's side of the server callbacks. After a reconnect the new server does not know the
 * client's callbacks yet.
 */
public class CallbackManagerLocal {
    private static final CallbackManagerLocal instance = new CallbackManagerLocal();
    private volatile boolean reconnected = false;

    public static CallbackManagerLocal getInstance() {
        return instance;
    }

    public void setReconnected() {
        reconnected = true;
    }
}
