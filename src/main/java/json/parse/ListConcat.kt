package json.parse

/** Top-level object that concats the right list followed by the left list. */
object ListConcat : (List<Any?>, List<Any?>) -> List<Any?> {

  /**
   * This returns a new list; neither input is modified.
   */
  override fun invoke(l: List<Any?>, r: List<Any?>): List<Any?> = r + l
}
