/*
 * Standalone final holder of three ints, outside IntPair's class hierarchy.
 */
package app.model.ints;

import model.IntMarker;

public final class IntTriple implements IntMarker {

  public int first;
  public int second;
  public int third;
}
