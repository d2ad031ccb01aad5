package encoding.url

import okio.Buffer
import hex.HexUtils

@JvmField
internal val HEX_DIGITS =
  charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

/**
 * Decodes percent-encoded bytes on the range [[pos]..[limit]) and returns the result.
 * If [plusIsSpace] is true, `+` is decoded as a space.
 */
fun String.percentDecode(
  pos: Int = 0,
  limit: Int = length,
  plusIsSpace: Boolean = false
): String {
  for (i in pos until limit) {
    val c = this[i]
    if (c == '%' || c == '+' && plusIsSpace) {
      // Slow path: the character at i requires decoding!
      val out = Buffer()
      out.writeUtf8(this, pos, i)
      var index = i
      while (index < limit) {
        val codePoint = codePointAt(index)
        if (codePoint == '%'.code && index + 2 < limit) {
          val d1 = HexUtils.parseHexDigit(this[index + 1])
          val d2 = HexUtils.parseHexDigit(this[index + 2])
          if (d1 != -1 && d2 != -1) {
            out.writeByte((d1 shl 4) + d2)
            index += 2 + Character.charCount(codePoint)
            continue
          }
        } else if (codePoint == '+'.code && plusIsSpace) {
          out.writeByte(' '.code)
          index++
          continue
        }
        // Invalid escapes and all other characters are copied as they are.
        out.writeUtf8CodePoint(codePoint)
        index += Character.charCount(codePoint)
      }
      return out.readUtf8()
    }
  }

  // Fast path: no characters in [pos..limit) required decoding.
  return substring(pos, limit)
}

/** A space is written as `+` only when the encode set is this very instance. */
private const val PERCENT_ENCODE_SET = " !\"#$&'()+,/:;<=>?@[\\]^`{|}~"

/**
 * Returns a substring of this string on the range [[pos]..[limit]) with the following
 * transformations:
 *
 *  * If [alreadyEncoded] is true, tabs, newlines, form feeds and carriage returns are skipped.
 *
 *  * Control characters, DEL and characters in [encodeSet] are percent-encoded as UTF-8 bytes.
 *    Non-ASCII characters are percent-encoded too, unless [unicodeAllowed] is true.
 *
 *  * If [alreadyEncoded] is true, `%` is passed through without reencoding. If [strict] is
 *    also true, a `%` that isn't followed by two hex digits is encoded.
 *
 *  * If [alreadyEncoded] isn't true, `%` is encoded.
 *
 *  * A space is written as `+` if [encodeSet] is [PERCENT_ENCODE_SET].
 *
 *  * If [plusIsSpace] is true, `+` is kept if [alreadyEncoded] is true and encoded as `%2B` otherwise.
 */
fun String.percentEncode(
  encodeSet: String,
  pos: Int = 0,
  limit: Int = length,
  alreadyEncoded: Boolean = false,
  strict: Boolean = false,
  plusIsSpace: Boolean = false,
  unicodeAllowed: Boolean = false
): String {
    return percentEncodeRange(pos, limit, encodeSet, alreadyEncoded, strict, plusIsSpace, unicodeAllowed)
}

/** Percent-encodes this string on the range [[pos]..[limit]); see [percentEncode]. */
internal fun String.percentEncodeRange(pos: Int = 0,
                                       limit: Int = length,
                                       encodeSet: String,
                                       alreadyEncoded: Boolean = false,
                                       strict: Boolean = false,
                                       plusIsSpace: Boolean = false,
                                       unicodeAllowed: Boolean = false) : String {
  var codePoint: Int
  var i = pos
  while (i < limit) {
    codePoint = codePointAt(i)
    if (codePoint >= 0x20 &&
      codePoint != 0x7f &&
      (codePoint < 0x80 || unicodeAllowed) &&
      codePoint.toChar() !in encodeSet &&
      (codePoint != '%'.code || alreadyEncoded && (!strict || isPercentEncoded(i, limit))) &&
      !(codePoint == '+'.code && plusIsSpace)
    ) {
      i += Character.charCount(codePoint)
      continue
    }

    // Slow path: the character at i requires encoding!
    val out = Buffer()
    // Copy the clean characters we've skipped so far.
    out.writeUtf8(this, pos, i)

    // Encode the rest of the input as UTF-8.
    var encodedCharBuffer: Buffer? = null // Lazily allocated.
    while (i < limit) {
      codePoint = codePointAt(i)
      when {
        alreadyEncoded && (codePoint == '\t'.code || codePoint == '\n'.code || codePoint == 12 || codePoint == '\r'.code) -> {
          // Skip this character.
        }
        codePoint == ' '.code && encodeSet === PERCENT_ENCODE_SET -> {
          // This character is mapped to "+" specially.
          out.writeUtf8("+")
        }
        codePoint == '+'.code && plusIsSpace -> {
          // '+' is kept only if the input is already encoded; otherwise it is encoded as '%2B'.
          out.writeUtf8(if (alreadyEncoded) "+" else "%2B")
        }
        codePoint >= 0x20 &&
          codePoint != 0x7f &&
          (codePoint < 0x80 || unicodeAllowed) &&
          codePoint.toChar() !in encodeSet &&
          (codePoint != '%'.code || alreadyEncoded && (!strict || isPercentEncoded(i, limit))) -> {
          // This character doesn't need encoding. Just copy it over.
          out.writeUtf8CodePoint(codePoint)
        }
        else -> {
          // Percent encode this character.
          if (encodedCharBuffer == null) {
            encodedCharBuffer = Buffer()
          }
          encodedCharBuffer.writeUtf8CodePoint(codePoint)
          while (!encodedCharBuffer.exhausted()) {
            val b = encodedCharBuffer.readByte().toInt() and 0xff
            out.writeByte(37)
            out.writeByte(HEX_DIGITS[b shr 4 and 0xf].toInt())
            out.writeByte(HEX_DIGITS[b and 0xf].toInt())
          }
        }
      }
      i += Character.charCount(codePoint)
    }
    return out.readUtf8()
  }
  return substring(pos, limit)
}

internal fun String.isPercentEncoded(pos: Int, limit: Int): Boolean {
    return pos + 2 < limit
        && this[pos] == '%'
        && HexUtils.parseHexDigit(
        this[pos + 1]
    ) != -1
        && HexUtils.parseHexDigit(
        this[pos + 2]
    ) != -1
}
