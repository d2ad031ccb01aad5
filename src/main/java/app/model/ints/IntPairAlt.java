/*
 * Final two-int holder tagged with IntMarker; unlike IntPair, it cannot be subclassed.
 */
package app.model.ints;

import model.IntMarker;

public final class IntPairAlt implements IntMarker {

  public int first;
  public int second;
}
