/*
 * Contract for a locale-keyed string source, with a default fallback that matches on language
 * alone.
 */
package localization2

import com.allevan.leapmobile.core.localization.recipe.LocalizationConfiguration
import java.io.File
import java.util.Locale

interface LocalizationStore {
    fun getString(key: String, locale: Locale): String?
    fun getCurrentLocale(): Locale
    fun setCurrentLocale(locale: String)
    fun getAvailableLocales(): Set<Locale>
    /**
     * Returns the first available locale that shares the language, so en_US finds en_GB if that is
     * loaded; which match comes first follows the set's iteration order.
     */
    fun findLocaleByLanguage(locale: Locale): Locale? {
        val language = locale.language
        return getAvailableLocales().firstOrNull { it.language == language }
    }
    fun loadContent(
        configuration: LocalizationConfiguration,
        contentDir: File,
    )
}
