/*
 * Single-method supplier of an untyped value; the interface leaves its meaning and type to
 * implementers.
 */
package app.runtime;

public interface ValueSource {
    Object getValue();
}
