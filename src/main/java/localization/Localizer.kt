/*
 * Declares string lookup by key: one call is nullable, the other always returns a string.
 */
package localization

interface Localizer {

    fun localize(key: String): String?

    fun localizeOrKey(key: String): String
}
