/*
 * Always fails, reporting the stored error at the starting index.
 */
package json.parse

class FailParser(
    private val error: ParseResult
) : (List<Any>, Int) -> ParseResult2<Any> {
    override fun invoke(list: List<Any>, index: Int): ParseResult2<Any> {
        return Failure(error, index)
    }

}
