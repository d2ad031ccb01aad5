package hex

/** Hexadecimal digits. */
object HexUtils {
    /** The value of the hex digit [c] (0-9, a-f, A-F), or -1 when [c] is no hex digit. */
    @JvmStatic
    fun parseHexDigit(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> -1
    }
}
