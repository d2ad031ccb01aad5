/*
 * Extends IntPair with four more ints, giving six public fields in total.
 */
package app.model.ints;

public final class IntQuad extends IntPair {

  public int third;
  public int fourth;
  public int fifth;
  public int sixth;

}
