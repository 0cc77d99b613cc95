/*
 * Logs through a log4j logger named after this class: plain messages at info level, and exceptions
 * with their stack trace at error level.
 */
package obvatia.util;

import obvatia.exceptions.ExceptionHandlerBase;

import org.apache.log4j.Logger;

public class ExceptionHandler extends ExceptionHandlerBase {
    private static final Logger log = Logger.getLogger(ExceptionHandler.class);

    public static void addToLog(String message) {
        log.info(message);
    }

    public static void handleWithLogOnly(Exception ex, String message) {
        log.error(message, ex);
    }
}
