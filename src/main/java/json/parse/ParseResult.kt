package json.parse

sealed class ParseResult {

  /** an error result */
  data class Error<E>(val error: RuntimeException?) : ParseResult()
}
