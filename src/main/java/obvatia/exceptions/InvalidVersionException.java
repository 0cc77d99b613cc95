/*
 * Message-only checked exception, catchable as ServerArchipelException like its siblings.
 */
package obvatia.exceptions;

public class InvalidVersionException extends ServerArchipelException {

    public InvalidVersionException(String message) {
        super(message);
    }
}
