package json.parse

/**
 * Return the item at the index if [predicate] is true for it.
 * A common use is to filter character matches.
 */
class TakeWhile(private val predicate: (Any?) -> Boolean) :
  (List<Any?>, Int) -> ParseResult2<Any?> {

  override fun invoke(
    list: List<Any?>,
    index: Int
  ): ParseResult2<Any?> {
    // A null item is treated as the end of input.
    val item = list.getOrNull(index)
    return if (item == null) {
      Failure(EndOfInput, index)
    } else if (predicate(item)) {
      // A match advances by exactly one element.
      Success(item, index + 1)
    } else {
      Failure(OrError, index)
    }
  }
}
