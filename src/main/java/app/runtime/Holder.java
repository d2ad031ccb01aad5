/*
 * An empty final class with no fields, methods or behaviour.
 */
package app.runtime;

public final class Holder {
}
