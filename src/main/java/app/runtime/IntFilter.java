/*
 * Single-method predicate that reports whether a given int value is accepted.
 */
package app.runtime;

public interface IntFilter {
    boolean accept(int value);
}
