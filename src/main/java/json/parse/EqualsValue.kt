package json.parse

/**
 * A function that returns true if the value equals [model].
 */
class EqualsValue(private val model: Any?) : (Any?) -> Boolean {

  /**
   * This uses == equality, so a null model matches only null.
   */
  override fun invoke(value: Any?): Boolean = value == model
}
