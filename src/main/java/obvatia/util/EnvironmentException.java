/*
 * A ServerArchipelException built from a message alone.
 */
package obvatia.util;

import obvatia.exceptions.ServerArchipelException;

public class EnvironmentException extends ServerArchipelException {

    public EnvironmentException(String message) {
        super(message);
    }
}
