/*
 * Marker interface that adds nothing to the ProtoList it extends.
 */
package app.runtime;

public interface LogOptions extends ProtoList {
}
