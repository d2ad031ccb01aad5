/*
 * Mutable holder for one checked flag, which stays false until set.
 */
package app.runtime;

public final class ToggleState {
    public boolean checked_;
}
