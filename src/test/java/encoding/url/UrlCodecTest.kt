package encoding.url

import org.junit.Assert.assertEquals
import org.junit.Test

class UrlCodecTest {

  @Test
  fun encodesReservedAndNonAsciiCharacters() {
    assertEquals("a%20b%2Fc%C3%A9", "a b/cé".percentEncode(" /"))
    assertEquals("plain", "plain".percentEncode(" /"))
    // an existing escape is kept when the input is already encoded
    assertEquals("%41%2Fx", "%41/x".percentEncode("/", alreadyEncoded = true))
  }

  @Test
  fun decodesEscapesAndKeepsInvalidOnes() {
    assertEquals("a b/cé", "a%20b%2Fc%C3%A9".percentDecode())
    assertEquals("a b", "a+b".percentDecode(plusIsSpace = true))
    assertEquals("a+b", "a+b".percentDecode())
    assertEquals("100%zz", "100%zz".percentDecode())
  }

  @Test
  fun roundTrip() {
    val text = "key=värde & more/üñí"
    assertEquals(text, text.percentEncode(" &=/").percentDecode())
    // a literal '+' survives when '+' stands for a space
    val sum = "1+1 is 2"
    assertEquals(sum, sum.percentEncode(" ", plusIsSpace = true).percentDecode(plusIsSpace = true))
  }
}
