@file:JvmName("LocalizerLookup")

package localization

/**
 * The string for [key], or the key itself when there is none (content keys that are plain text
 * show as they are).
 */
fun Localizer.lookupOrDefault(key: String): String = localizeOrKey(key)

/**
 * The string for [key], or null when the key is null or has no string.
 */
fun Localizer.lookupOrNull(key: String?): String? = key?.let { localize(it) }
