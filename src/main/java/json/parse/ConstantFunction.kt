package json.parse

/**
 * A function that returns a constant value.
 */
class ConstantFunction(private val value: Any?) : (Any?) -> Any? {

  /**
   * The argument is ignored; every call returns the same value.
   */
  override fun invoke(p1: Any?): Any? = value
}
