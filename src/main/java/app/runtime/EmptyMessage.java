/*
 * A LiteMessage subclass that adds no fields or behavior.
 */
package app.runtime;

public final class EmptyMessage extends LiteMessage {}
