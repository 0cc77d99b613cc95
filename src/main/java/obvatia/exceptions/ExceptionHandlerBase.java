package obvatia.exceptions;

public class ExceptionHandlerBase {

    /**
     * Debug working mode is switched on with the system property obvatia.debug=true.
     */
    public static boolean isDebugWorkingMode() {
        return Boolean.getBoolean("obvatia.debug");
    }
}
