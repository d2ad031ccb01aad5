/*
 * Declares no members and only tags a type with a type parameter.
 */
package app.runtime;

public interface Marker2<T> {
}
