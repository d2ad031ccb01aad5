package app.model.ints;

import model.IntMarker;

/**
 * Mutable two-int holder; IntQuad and IntPairExtended extend it, so it is not final.
 */
public class IntPair implements IntMarker {

  public int first;
  public int second;
}
