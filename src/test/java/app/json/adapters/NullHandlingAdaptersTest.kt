/*
 * Checks two wrappers around a plain Moshi string adapter. NullSafeJsonAdapter maps JSON null to
 * Kotlin null in both directions. NonNullJsonAdapter throws JsonDataException for null, both when
 * reading and when writing.
 */
package app.json.adapters

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test

class NullHandlingAdaptersTest {

  private val strings = Moshi.Builder().build().adapter(String::class.java)

  @Test
  fun nullSafePassesNullThrough() {
    val adapter = NullSafeJsonAdapter(strings)
    assertNull(adapter.fromJson("null"))
    assertEquals("a", adapter.fromJson("\"a\""))
    assertEquals("null", adapter.toJson(null))
    assertEquals("\"b\"", adapter.toJson("b"))
    // The expected text is the wrapped adapter's own toString followed by the literal
    // ".nullSafe()".
    assertEquals("$strings.nullSafe()", adapter.toString())
  }

  @Test
  fun nonNullRejectsNullBothWays() {
    val adapter = NonNullJsonAdapter(strings)
    assertEquals("a", adapter.fromJson("\"a\""))
    try {
      adapter.fromJson("null")
      fail("expected JsonDataException")
    } catch (e: JsonDataException) {
      // The path is "$", the JSON root, because the null is the whole document.
      assertEquals("Unexpected null at $", e.message)
    }
    try {
      adapter.toJson(null)
      fail("expected JsonDataException")
    } catch (e: JsonDataException) {
      assertEquals("Unexpected null at $", e.message)
    }
  }
}
