/*
 * Extends ServerArchipelException without new state; only the message travels with it.
 */
package obvatia.exceptions;

public class LicenseException extends ServerArchipelException {

    public LicenseException(String message) {
        super(message);
    }
}
