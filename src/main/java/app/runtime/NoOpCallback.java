/*
 * Shared flag-change listener instance whose onFlagsChanged ignores every call.
 */
package app.runtime;

public final class NoOpCallback implements FlagChangeListener {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void onFlagsChanged() {
    }
}
