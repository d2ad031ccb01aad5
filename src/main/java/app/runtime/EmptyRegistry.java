/*
 * Registry implementation that declares no members of its own.
 */
package app.runtime;

public final class EmptyRegistry implements Registry {
}
