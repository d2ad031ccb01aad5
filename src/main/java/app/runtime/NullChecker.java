package app.runtime;

public final class NullChecker {
    public static void requireNonNull(Object obj, String str) {
        if (obj != null) {
            return;
        }
        String concat = str.concat(" must not be null");
        throw new NullPointerException(concat);
    }
}
