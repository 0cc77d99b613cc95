package obvatia.bl;

import obvatia.bl.session.SessionLockedException;
import obvatia.bl.session.UserSession;

public interface IHelperMgr {

    /**
     * Stores the session on the server and returns it as the server holds it.
     */
    UserSession updateUserSession(UserSession session) throws SessionLockedException;
}
