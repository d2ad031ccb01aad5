/*
 * Wraps a storage name that is checked at construction. It must be exactly @ or %, or one or more
 * letters a to z in either case, digits, underscores or hyphens: user_1 passes and a.b throws.
 * Equality and hash use the text.
 */
package app.storage3

class LocalStorageName(name: String) {
    val value: String = name

    init {
        if (!(value matches NAME_PATTERN)) {
            throw IllegalArgumentException("$value is not a valid LocalStorageName.")
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is LocalStorageName && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value

    companion object {
        private val NAME_PATTERN = Regex("^(?:@|%|[0-9a-z_-]+)$", RegexOption.IGNORE_CASE)
    }
}
