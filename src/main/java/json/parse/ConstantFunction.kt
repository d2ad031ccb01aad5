package json.parse

/**
 * A function that returns a constant value.
 */
class ConstantFunction(private val value: Any?) : (Any?) -> Any? {

  /**
   * The argument is ignored; every call returns the same value.
   */
  override fun invoke(input: Any?): Any? = value
}
