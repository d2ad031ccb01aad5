/*
 * A single readiness check that implementers answer with a boolean.
 */
package app.runtime;

public interface Gate {
    boolean isReady();
}
