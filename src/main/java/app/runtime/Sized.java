/*
 * Interface for an object that reports an int size.
 */
package app.runtime;

public interface Sized {
    int size();
}
