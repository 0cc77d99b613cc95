package obvatia.exceptions;

/**
 * Base of the checked exceptions of the business layer.
 */
public class ServerArchipelException extends Exception {

    public ServerArchipelException(String message) {
        super(message);
    }
}
