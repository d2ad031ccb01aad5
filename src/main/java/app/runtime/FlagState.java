/*
 * Read-only view of a flag's status: whether it is on, whether it is overridden and whether it is
 * at its default.
 */
package app.runtime;

public interface FlagState {
    boolean isEnabled();

    boolean isOverridden();

    boolean isDefault();
}
