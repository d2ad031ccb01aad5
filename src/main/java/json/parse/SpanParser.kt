/*
 * Pairs a parser's output with the half-open span it covered: starting at 3 and stopping at 7
 * gives 3 until 7, which is positions 3 to 6, and a match that consumes nothing gives an empty
 * range. Failures pass through.
 */
package json.parse

class SpanParser(
    private val parser: Parser<Any?, Any>
) : (List<Any>, Int) -> ParseResult2<Pair<Any, IntRange>> {
    override fun invoke(list: List<Any>, index: Int): ParseResult2<Pair<Any, IntRange>> {
        val result = parser.parse(list, index)
        return when (result) {
            is Success -> {
                val end = result.index
                val value = result.value
                // Range of input positions consumed by the parser
                val range = index until end
                val pair = Pair(value, range)
                Success(pair, end)
            }
            is Failure -> Failure(result.error, result.index)
        }
    }
}
