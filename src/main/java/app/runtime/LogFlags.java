/*
 * Holds one boolean log metadata key that defaults to false.
 */
package app.runtime;

public final class LogFlags {
    public static final LogMetadataKey DO_NOT_LOG_TO_LOGCAT;

    static {
        DO_NOT_LOG_TO_LOGCAT = new LogMetadataKey("do_not_log_to_logcat", Boolean.class, false, false);
    }
}
