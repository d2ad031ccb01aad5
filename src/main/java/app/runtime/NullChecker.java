/*
 * Throws NullPointerException whose message is the given name followed by " must not be null" when
 * the object is null.
 */
package app.runtime;

public final class NullChecker {
    public static void requireNonNull(Object obj, String str) {
        if (obj != null) {
            return;
        }
        throw new NullPointerException(str.concat(" must not be null"));
    }
}
