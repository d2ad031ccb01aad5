package app.runtime;

public final class CheckUtil {
    public static void checkArgument(boolean z, String str, Object... objArr) {
        if (z) {
            return;
        }
        throw new IllegalArgumentException(String.format(str, objArr));
    }
}
