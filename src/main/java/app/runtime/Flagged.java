/*
 * Interface for an object that can report whether it is active.
 */
package app.runtime;

public interface Flagged {
    boolean isActive();
}
