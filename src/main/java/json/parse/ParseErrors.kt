package json.parse

/** The error of a parser that did not match at its index (no alternative matched). */
object OrError : ParseResult() {
  override fun toString(): String = "OrError"
}

/** The error of a parser that needed an element but the input had ended. */
object EndOfInput : ParseResult() {
  override fun toString(): String = "EndOfInput"
}

/** Defaults for a choice among parsers ([firstOf]). */
object ChoiceDefaults {
  /** The error a choice fails with when it has no alternatives at all. */
  val initial: ParseResult = OrError
}
