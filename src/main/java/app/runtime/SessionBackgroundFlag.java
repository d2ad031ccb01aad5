/*
 * Exposes one boolean flag, created once at class load from the shared measurement factory with
 * its key and true. isEnabled unboxes get(), so a null value throws.
 */
package app.runtime;

public final class SessionBackgroundFlag implements BooleanFlag {
    @Deprecated
    public static final BooleanFlagRef enableFixBackgroundEngagement;

    static {
        enableFixBackgroundEngagement = MeasurementFlags.factory.createBoolean("measurement.client.sessions.enable_fix_background_engagement", true);
    }

    @Override // app.runtime.BooleanFlag
    public final boolean isEnabled() {
        return (Boolean) enableFixBackgroundEngagement.get();
    }
}
