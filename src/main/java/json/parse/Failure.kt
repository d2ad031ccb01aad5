/*
 * Failed parse outcome holding its error and the input index where it stopped.
 */
package json.parse

data class Failure<T>(val error: ParseResult, val index: Int) : ParseResult2<T>()
