/*
 * Thrown when parsing fails, carrying the failure's error and input index.
 */
package json.parse

data class ParseException2(val error: ParseResult, val index: Int ): Exception() {
    override fun toString(): String = "ParseException(error=$error, index=$index)"
}
