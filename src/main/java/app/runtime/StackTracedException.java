/*
 * Exception that takes its message from the site's text and its cause as given. Its stack trace is
 * set from the array, and fillInStackTrace is overridden to return this without capturing one.
 */
package app.runtime;

public final class StackTracedException extends Exception {
    public StackTracedException(Throwable cause, TraceSite site, StackTraceElement[] stackTrace) {
        super(site.toString(), cause);
        setStackTrace(stackTrace);
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        return this;
    }
}
