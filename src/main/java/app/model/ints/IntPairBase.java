/*
 * Non-final two-int holder marked by IntMarker; IntTripleExtended builds on it.
 */
package app.model.ints;

import model.IntMarker;

public class IntPairBase implements IntMarker {

  public int first;
  public int second;
}
