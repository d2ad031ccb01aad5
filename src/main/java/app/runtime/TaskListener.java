/*
 * Declares a listener type that adds no members to BaseListener.
 */
package app.runtime;

public interface TaskListener extends BaseListener {
}
