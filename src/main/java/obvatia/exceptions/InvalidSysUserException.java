/*
 * Checked ServerArchipelException subtype that carries only a message, no cause.
 */
package obvatia.exceptions;

public class InvalidSysUserException extends ServerArchipelException {

    public InvalidSysUserException(String message) {
        super(message);
    }
}
