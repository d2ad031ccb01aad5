package json.parse

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonUnquotedLiteral

/**
 * A standard parser for JSON supporting recursive jsonValues.
 */
val jsonValue: Parser<Char, JsonElement> = lazy {
  // This runs at parse time, because these values are declared further down and would still be
  // unset when jsonValue is initialised.
  val values = listOf(
    stringPrimitive, booleanValue,
    nullValue, numberValue,
    objectValue, arrayValue
  )

  firstOf(OrError, values).token()
}

/**
 * Returns a token parser for the given [char] as a [String].
 */
fun charToken(char: Char): Parser<Char, String> =
  char.literal()
    .token()

/**
 * A string parser that parses the content only (does not include enclosing quotes).
 */
val stringContent: Parser<Char, String> = run {
  val escape = '\\'.literal()
  val doubleQuote = '"'.literal()

  // an escaped quote or backslash is kept as both characters so that it does not end the string
  val escapeCode = combine(escape, doubleQuote.or(escape), ConcatStrings)

  val nonEnder = test {
    it != '"'
  }

  val chars = many(escapeCode.or(nonEnder))
    .map(JoinResults)

  chars.skipBefore(doubleQuote) // parse quotes left-right; return content.
}

val jsonString: Parser<Char, String> = Parser { list, i ->
  try {
    // unescape can throw; those exceptions become a Failure at the string's start index.
    stringContent.parse(list, i).map(::unescape)
  } catch (e: StringIndexOutOfBoundsException) {
    Failure(ParseResult.Error<Char>(e), i)
  } catch (e: NumberFormatException) {
    Failure(ParseResult.Error<Char>(e), i)
  }
}

/**
 * Parses a JSON string into a [JsonPrimitive].
 */
val stringPrimitive: Parser<Char, JsonElement> = jsonString
  .map {
    JsonPrimitive(it)
  }

val booleanValue: Parser<Char, JsonElement> = keyword("true")
  .or(keyword("false"))
  .mapWith {
    JsonPrimitive(it == "true")
  }

val nullValue: Parser<Char, JsonElement> = keyword("null")
  .mapWith {
    JsonNull
  }

private val digitOneNine = oneOf("123456789")
private val digit = oneOf("0123456789")
private val minus = '-'.literal()

/**
 * '0' is tried first, so "0123" gives "0" and leaves "123" unparsed.
 */
private val integerPart = '0'.literal()
  .or(combine(digitOneNine, many(digit).map(JoinResults), ConcatStrings))

private val fraction = combine('.'.literal(), digit.oneOrMore(), ConcatStrings)

private val exponent = combine(
  combine(oneOf("eE"), oneOf("+-").optional(), ConcatStrings),
  digit.oneOrMore(),
  ConcatStrings
)

val numberValue: Parser<Char, JsonElement> = combine(
  combine(
    combine(minus.optional(), integerPart, ConcatStrings),
    fraction.optional(),
    ConcatStrings
  ),
  exponent.optional(),
  ConcatStrings
).map {
  // The number text is kept verbatim, with no numeric conversion.
  JsonUnquotedLiteral(it)
}

private val comma = charToken(',')

/** An object key. */
private val objectKey = jsonString.chainWith(charToken(':'))
  .token()

private val objectEntry = pairOf(objectKey, jsonValue)

val objectValue: Parser<Char, JsonElement> = charToken('{')
  .skipThen(objectEntry.sepBy(comma))
  .chainWith(charToken('}'))
  .mapWith { pairs ->
    JsonObject(pairs.toMap())
  }

val arrayValue: Parser<Char, JsonElement> = charToken('[')
  .skipThen(jsonValue.sepBy(comma))
  .chainWith(charToken(']'))
  .map {
    JsonArray(it)
  }

/**
 * Replaces the escape sequences in [content] with the characters they stand for.
 */
private fun unescape(content: String): String {
  val sb = StringBuilder()
  val iter = content.iterator()
  while (iter.hasNext()) {
    var c = iter.next()
    if (c == '\\') {
      // Escapes not listed below, such as \" or \\ or \/, keep the character after the backslash.
      c = iter.next()
      when (c) {
        'n' -> c = '\n'
        'r' -> c = '\r'
        't' -> c = '\t'
        'f' -> c = 12.toChar() // form feed
        'b' -> c = 8.toChar() // backspace
        'u' -> {
          // read exactly four hex digits
          val sb = StringBuilder()
          for (i in 0 until 4) {
            sb.append(iter.next())
          }
          // Four hex digits give at most 0xFFFF, so "0041" becomes 65, which is 'A'. Non-hex
          // digits make decode throw NumberFormatException.
          val code = Integer.decode("0x$sb")
          // Should throw exception if character is invalid.
          require(code in Char.MIN_VALUE.code..Char.MAX_VALUE.code) {
            "Invalid Char code: $code"
          }
          c = code.toChar()
        }
      }
    }
    sb.append(c)
  }
  return sb.toString()
}
