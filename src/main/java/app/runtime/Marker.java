/*
 * An empty interface: implementing it adds no methods, only the Marker type.
 */
package app.runtime;

public interface Marker {
}
