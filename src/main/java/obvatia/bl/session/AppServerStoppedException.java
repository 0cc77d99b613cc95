/*
 * Checked ServerArchipelException subtype whose only content is its message text.
 */
package obvatia.bl.session;

import obvatia.exceptions.ServerArchipelException;

public class AppServerStoppedException extends ServerArchipelException {

    public AppServerStoppedException(String message) {
        super(message);
    }
}
