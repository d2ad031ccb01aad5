@file:JvmName("LinkFormatKt")

package linkformat

import localization.Localizer

private val placeholder = Regex("\\{([A-Za-z0-9_.-]+)\\}")

/**
 * Fills a link's `{key}` placeholders that name a localized string (a locale-dependent path or
 * host, say) with the string for the current locale. Placeholders the localizer does not know are
 * left as they are, for the link's own template values.
 */
fun replaceWithLocale(localizer: Localizer, link: String): String =
    placeholder.replace(link) { match -> localizer.localize(match.groupValues[1]) ?: match.value }
