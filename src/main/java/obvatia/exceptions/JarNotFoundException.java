/*
 * Checked exception with just a message, a subtype of ServerArchipelException.
 */
package obvatia.exceptions;

public class JarNotFoundException extends ServerArchipelException {

    public JarNotFoundException(String message) {
        super(message);
    }
}
