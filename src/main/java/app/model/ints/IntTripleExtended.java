/*
 * Adds a third int to the two fields inherited from IntPairBase.
 */
package app.model.ints;

public final class IntTripleExtended extends IntPairBase {

  public int third;

}
