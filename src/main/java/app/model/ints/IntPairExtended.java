/*
 * Adds third and fourth ints to the two inherited from IntPair.
 */
package app.model.ints;

public final class IntPairExtended extends IntPair {

  public int third;
  public int fourth;

}
