/*
 * Replaces every "%s" in a string with one replacement value.
 */
package com.dranotix.tickets.localization

internal class WildCardReplacer {
    fun replace(string: String, replacement: String): String {
        return string.replace("%s", replacement)
    }
}
