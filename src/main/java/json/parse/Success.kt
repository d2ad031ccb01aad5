/*
 * Successful parse, holding the produced value and the index where parsing continues.
 */
package json.parse

data class Success<T>(val value: T, val index: Int) : ParseResult2<T>() {
    override fun toString(): String = "Success(output=$value, index=$index)"
}
