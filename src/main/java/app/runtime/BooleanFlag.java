/*
 * Contract for a flag that reports whether it is enabled.
 */
package app.runtime;

public interface BooleanFlag {
    boolean isEnabled();
}
