/*
 * Contract for a flag value that reports an enabled state.
 */
package app.runtime;

public interface BooleanFlagValue {
    boolean isEnabled();
}
