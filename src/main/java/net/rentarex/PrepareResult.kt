package net.rentarex

/**
 * Holds a URL with cookie strings, copied from the vararg array into a list so equality compares
 * contents.
 */
class PrepareResult(val url: String, vararg cookies: String) {
    val cookies = cookies.toList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrepareResult) return false

        if (url != other.url) return false
        if (cookies != other.cookies) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // Uses the usual 31 multiplier; the list hash depends on order, as list equality in equals
        // does.
        result = 31 * result + cookies.hashCode()
        return result
    }

    override fun toString(): String {
        return "PrepareResult(url=$url, cookies=$cookies)"
    }
}
