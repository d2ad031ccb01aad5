/*
 * Empty final class with no fields, methods or behavior.
 */
package app.runtime;

public final class Placeholder {
}
