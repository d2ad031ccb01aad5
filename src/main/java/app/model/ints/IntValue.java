/*
 * Single mutable int wrapped as an object and tagged with IntMarker.
 */
package app.model.ints;

import model.IntMarker;

public final class IntValue implements IntMarker {

  public int value;

}
