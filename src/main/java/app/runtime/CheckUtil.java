/*
 * Throws IllegalArgumentException with a String.format message when the condition is false. The
 * message is formatted only on failure.
 */
package app.runtime;

public final class CheckUtil {
    public static void checkArgument(boolean expression, String messageFormat, Object... messageArgs) {
        if (expression) {
            return;
        }
        throw new IllegalArgumentException(String.format(messageFormat, messageArgs));
    }
}
