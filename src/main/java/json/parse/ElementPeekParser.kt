package json.parse

/**
 * A parser that succeeds when there is no element at the index and otherwise fails.
 */
object ElementPeekParser : (List<Any?>, Int) -> ParseResult2<Unit> {

  /**
   * A null element counts as no element, the same as an index past the end.
   */
  override fun invoke(list: List<Any?>, startIndex: Int): ParseResult2<Unit> =
    if (list.getOrNull(startIndex) == null) {
      // Success consumes nothing, so this only looks ahead.
      Success(Unit, startIndex)
    } else {
      Failure(OrError, startIndex)
    }
}
