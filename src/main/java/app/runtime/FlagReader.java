/*
 * Reports whether the static boolean flag, created with a default of false, is on.
 */
package app.runtime;

public final class FlagReader implements FlagSource {
    @Deprecated
    public static final BooleanFlag flag = FlagFactory.DEFAULT.createBoolean("", false);

    @Override
    public final boolean isEnabled() {
        return ((Boolean) flag.get()).booleanValue();
    }
}
