package app.serialization2

import java.nio.charset.Charset

/**
 * Contains the bytes of delimiter characters used in JSON documents, encoded with the given charset.
 *
 * @property openBracket Byte array representing the opening bracket, "[".
 * @property closeBracket Byte array representing the closing bracket, "]".
 * @property comma Byte array representing the delimiter between array members, ",".
 */
class JsonDelimiters(charset: Charset) {
    /**
     * The bytes depend on the charset. In UTF-16, for example, each delimiter takes more than one
     * byte, so compare whole arrays.
     */
    @JvmField
    val openBracket: ByteArray = "[".toByteArray(charset)

    @JvmField
    val closeBracket: ByteArray = "]".toByteArray(charset)

    @JvmField
    val comma: ByteArray = ",".toByteArray(charset)
}
