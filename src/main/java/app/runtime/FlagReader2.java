/*
 * Read-only view of six boolean state flags, one per getter.
 */
package app.runtime;

public interface FlagReader2 {

  boolean isEnabled();

  boolean isCacheable();

  boolean isPersistent();

  boolean isVisible();

  boolean isLocked();

  boolean isDeferred();
}
