package constants;

/**
 * Dummy empty Arrays.
 */
public final class EmptyIntArrays {

  /**
   * Common dummy empty ints.
   */
  public static final int[] EMPTY_INTS = {};
}
