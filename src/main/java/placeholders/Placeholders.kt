@file:JvmName("Placeholders")

package placeholders

/**
 * The receiver with its placeholders filled by [values] in order: "%1$s", "%2$s" ... name a value
 * by position, each plain "%s" takes the next one. A placeholder with no value stays as written.
 */
fun String.fillPlaceholder(vararg values: String): String {
    var next = 0
    return Regex("%(\\d+)\\\$s|%s").replace(this) { match ->
        val index = match.groupValues[1].toIntOrNull()?.minus(1) ?: next++
        values.getOrNull(index) ?: match.value
    }
}
