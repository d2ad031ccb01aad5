package json.parse

/** Top-level object that concats the left list followed by the right list. */
object ListConcat : (List<Any?>, List<Any?>) -> List<Any?> {

  /**
   * This returns a new list; neither input is modified.
   */
  override fun invoke(l: List<Any?>, r: List<Any?>): List<Any?> = l + r
}
