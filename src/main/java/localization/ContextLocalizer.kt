/*
 * Resolves a string by key from the device's configured locales first, then from the store's
 * current locale.
 */
package localization

import android.content.Context
import android.os.LocaleList
import localization2.LocalizationStore
import java.util.Locale

class ContextLocalizer(
    private val context: Context,
    private val localizationStore: LocalizationStore,
) : Localizer {

    override fun localize(key: String): String? {
        val string = context.resources.configuration.locales
            .let {
                // For each locale, an exact match wins, else the store's locale for the same
                // language; the first hit ends the search.
                localesToList(it)
                    .firstNotNullOfOrNull { locale ->
                        localizationStore.getString(key, locale) ?: localizationStore.findLocaleByLanguage(locale)
                            ?.let { localizationStore.getString(key, it) }
                    }
            }
        return string ?: localizationStore.getString(key, localizationStore.getCurrentLocale())
    }

    /**
     * Skips the device locales and returns the key itself when nothing is found.
     */
    override fun localizeOrKey(key: String): String =
        localizationStore.getString(key, locale = localizationStore.getCurrentLocale()) ?: key
}
