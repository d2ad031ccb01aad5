/*
 * Checks the character parser combinators and the jsonValue grammar built on them. Whole documents
 * go through CharParsers.parse, which returns the value or throws ParseException2. Single
 * combinators are called through parse(list, index), which returns Success with the value and the
 * next position, or Failure with an error and an index. This is how the positions and errors of
 * each combinator are checked.
 */
package json.parse

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class JsonParsersTest {

  @Test
  fun parsesNestedDocument() {
    // Whitespace before and after the document and around colons and commas is skipped.
    val json = CharParsers.parse(
      """ { "name" : "abc", "n": -12.5e3, "ok": true, "none": null, "list": [1, "x", [] ] } """,
      jsonValue
    ) as JsonObject
    assertEquals(JsonPrimitive("abc"), json["name"])
    // The number keeps its source text, so the sign and the exponent form survive unchanged.
    assertEquals("-12.5e3", json["n"]!!.jsonPrimitive.content)
    assertEquals(JsonPrimitive(true), json["ok"])
    assertEquals(JsonNull, json["none"])
    val list = json["list"] as JsonArray
    assertEquals(3, list.size)
    assertEquals("1", list[0].jsonPrimitive.content)
    assertEquals(JsonPrimitive("x"), list[1])
    assertEquals(JsonArray(emptyList()), list[2])
  }

  @Test
  fun unescapesStrings() {
    val value = CharParsers.parse("\"a\\\"b\\n\\u0041\"", jsonValue)
    assertEquals(JsonPrimitive("a\"b\nA"), value)
  }

  @Test
  fun aStringEndingInAnEscapedBackslashEndsAtItsQuote() {
    // The escaped backslash is consumed as a pair, so the quote after it closes the first string
    // instead of being read as escaped.
    val value = CharParsers.parse("[\"a\\\\\", \"b\"]", jsonValue)
    assertEquals(JsonArray(listOf(JsonPrimitive("a\\"), JsonPrimitive("b"))), value)
  }

  @Test
  fun manyKeepsInputOrder() {
    val digits = many(oneOf("0123456789"))
    assertEquals(listOf("1", "2", "3"), CharParsers.parse("123", digits))
    // With no match, many succeeds with an empty list and leaves the position at 0.
    assertEquals(Success(listOf<String>(), 0), digits.parse("x".toList(), 0))
  }

  @Test
  fun firstOfFallsBackAndFailsWithLastError() {
    val ab = firstOf(OrError, listOf('a'.literal(), 'b'.literal()))
    assertEquals(Success("b", 1), ab.parse("b".toList(), 0))
    // On empty input both alternatives fail, and the reported error is the last alternative's
    // EndOfInput rather than the OrError default.
    assertEquals(Failure<String>(EndOfInput, 0), ab.parse(emptyList(), 0))
    // With no alternatives, firstOf fails with the given initial error at the start index, here 3.
    assertEquals(Failure<String>(ChoiceDefaults.initial, 3), firstOf<Char, String>(ChoiceDefaults.initial, emptyList()).parse(emptyList(), 3))
  }

  @Test
  fun combinatorsKeepPositions() {
    val keyValue = pairOf(keyword("key").chainWith(charToken('=')), oneOf("xyz").oneOrMore())
    // "key = xzy" is 9 characters. The keyword value is kept, the '=' is dropped by chainWith, and
    // oneOrMore joins the letters into "xzy".
    assertEquals(Success(Pair("key", "xzy"), 9), keyValue.parse("key = xzy".toList(), 0))
    // A missed optional succeeds with an empty string and consumes nothing.
    assertEquals(Success("", 0), 'q'.literal().optional().parse("a".toList(), 0))
    assertEquals(Success(listOf("1", "2"), 3), oneOf("12").sepBy(','.literal()).parse("1,2".toList(), 0))
    // NotParser succeeds with Unit at index 0 on "b" and consumes nothing.
    assertEquals(Success(Unit, 0), Parser<Any?, Unit>(NotParser(Parser<Any?, Any?>(TakeWhile { it == 'a' }))).parse("b".toList(), 0))
    // At index 2, the end of "ab", the peek succeeds with Unit without moving.
    assertEquals(Success(Unit, 2), Parser<Any?, Unit>(ElementPeekParser).parse("ab".toList(), 2))
  }

  @Test
  fun reportsErrorsWithIndex() {
    try {
      CharParsers.parse("[1, }", jsonValue)
      fail("expected a parse error")
    } catch (e: ParseException2) {
      // The error thrown for the whole document is OrError, so only a non-negative index is
      // checked, not a specific position.
      assertEquals(OrError, e.error)
      assertTrue(e.index >= 0)
    }
    // a bad escape fails the string at its start, with the decoder's exception as the error
    val bad = jsonString.parse("\"\\u00zz\"".toList(), 0) as Failure
    // The failure points at the string's opening quote (index 0), not at the bad escape.
    assertEquals(0, bad.index)
    assertTrue((bad.error as ParseResult.Error<*>).error is NumberFormatException)
  }
}
