/*
 * Checked ServerArchipelException subtype in the proxy package, carrying only a message.
 */
package obvatia.proxy;

import obvatia.exceptions.ServerArchipelException;

public class AppServerNotFoundException extends ServerArchipelException {

    public AppServerNotFoundException(String message) {
        super(message);
    }
}
