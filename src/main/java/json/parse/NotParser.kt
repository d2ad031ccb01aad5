/*
 * Negative lookahead that succeeds without consuming input only when the wrapped parser fails at
 * that index.
 */
package json.parse

class NotParser(private val parser: Parser<Any?, Any?>) : (List<Any?>, Int) -> ParseResult2<Unit> {

  override fun invoke(
    list: List<Any?>,
    index: Int
  ): ParseResult2<Unit> = when (parser.parse(list, index)) {
    is Success -> Failure(OrError, index) // forbid Success
    is Failure -> Success(Unit, index) // ignore failure
  }
}
