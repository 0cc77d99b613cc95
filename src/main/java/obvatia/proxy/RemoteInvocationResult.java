package obvatia.proxy;

import java.io.Serializable;

/**
 * What a call on a server manager returned, or the exception it threw.
 */
public class RemoteInvocationResult implements Serializable {
    private Object value;
    private Throwable exception;

    public RemoteInvocationResult(Object value, Throwable exception) {
        this.value = value;
        this.exception = exception;
    }

    /**
     * Returns the value, or throws the exception of the call.
     */
    public Object recreate() throws Throwable {
        if (exception != null) {
            throw exception;
        }
        return value;
    }
}
