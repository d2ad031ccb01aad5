/*
 * Parses JSON text with the json.parse combinators and checks the comparator, equality, truthiness
 * and kind helpers on the resulting elements.
 */
package jsonquery

import json.parse.CharParsers
import json.parse.jsonValue
import kotlinx.serialization.json.JsonElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonValueTest {

  private fun json(text: String): JsonElement = CharParsers.parse(text, jsonValue)

  @Test
  fun ordersByValueWithinAKindAndByKindOtherwise() {
    val values = listOf("\"b\"", "10", "[1]", "null", "false", "2.5", "\"a\"", "{}", "true").map(::json)
    val sorted = values.sortedWith(JsonElementComparator()).map { it.toString() }
    // The kinds are ordered null, false, true, numbers, strings, arrays, objects. Numbers compare
    // by value, so 2.5 comes before 10 even though "10" sorts first as text.
    assertEquals(listOf("null", "false", "true", "2.5", "10", "\"a\"", "\"b\"", "[1]", "{}"), sorted)
  }

  @Test
  fun equalityComparesNumbersByValue() {
    // 1 equals 1.0 and 2.0 equals 2 when nested inside arrays and objects, so numeric comparison
    // applies at every depth.
    assertTrue(json("{\"a\": [1, 2.0]}").jsonEquals(json("{\"a\": [1.0, 2]}")))
    // A number and a string with the same text are not equal.
    assertFalse(json("[1]").jsonEquals(json("[\"1\"]")))
    assertFalse(json("{\"a\": 1}").jsonEquals(json("{\"b\": 1}")))
  }

  @Test
  fun truthiness() {
    listOf("\"x\"", "1", "-0.5", "true", "[0]", "{\"a\":1}").forEach { assertTrue(it, json(it).isTruthy()) }
    // "0e3" is zero written with an exponent and counts as falsy like 0 and 0.0; empty strings,
    // arrays and objects are falsy too.
    listOf("\"\"", "0", "0.0", "0e3", "false", "null", "[]", "{}").forEach { assertFalse(it, json(it).isTruthy()) }
  }

  @Test
  fun kinds() {
    assertTrue(json("1").isSameKind(json("2.5")))
    assertTrue(json("true").isSameKind(json("false")))
    assertFalse(json("true").isSameKind(json("\"true\"")))
    // null and 0 are different kinds, even though both are falsy.
    assertFalse(json("null").isSameKind(json("0")))
  }
}
