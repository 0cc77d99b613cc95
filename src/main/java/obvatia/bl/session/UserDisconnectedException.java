/*
 * Checked exception carrying just a message; catching ServerArchipelException also catches it.
 */
package obvatia.bl.session;

import obvatia.exceptions.ServerArchipelException;

public class UserDisconnectedException extends ServerArchipelException {

    public UserDisconnectedException(String message) {
        super(message);
    }
}
