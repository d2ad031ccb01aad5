/*
 * Recovers from failure: a success passes through unchanged, while a failure's error picks a
 * replacement parser, which reruns from the original index.
 */
package json.parse

class BindParser(
    private val parser: Parser<Any?, Any>,
    private val transform: (ParseResult) -> Parser<Any?, Any>
) : (List<Any>, Int) -> ParseResult2<Any> {
    override fun invoke(list: List<Any>, index: Int): ParseResult2<Any> {
        val result = parser.parse(list, index)
        return when (result) {
            is Success -> result
            is Failure -> transform(result.error).parse(list, index)
        }
    }

}
