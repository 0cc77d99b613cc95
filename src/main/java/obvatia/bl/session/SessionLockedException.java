/*
 * Checked exception declared by IHelperMgr.updateUserSession; it carries only a message.
 */
package obvatia.bl.session;

import obvatia.exceptions.ServerArchipelException;

public class SessionLockedException extends ServerArchipelException {

    public SessionLockedException(String message) {
        super(message);
    }
}
