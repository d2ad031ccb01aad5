/*
 * Holds translated strings per locale, loaded from one JSON file per configured locale, and
 * answers key lookups for a chosen locale. loadContent must run before getString or
 * getAvailableLocales return anything, since both read maps that start empty and are only filled
 * there. Each run replaces everything loaded before. The current locale starts from the app's
 * configured locale and changes on its own, apart from what has been loaded.
 */
package localization2

import core.AppUtils
import com.allevan.leapmobile.core.localization.recipe.LocalizationConfiguration
import config.AppConfig
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import localeutils.toLocale
import java.io.File
import java.util.Locale

class LocalizationManager(
    private val json: Json,
) : LocalizationStore {

    private var currentLocale: Locale = (AppUtils.getApp() as AppConfig).locale
    private val stringsByLocale: MutableMap<Locale, Map<String, String>> = mutableMapOf()
    private val nestedStringsByLocale: MutableMap<Locale, Map<String, Map<String, String>>> = mutableMapOf()

    override fun getCurrentLocale(): Locale {
        return currentLocale
    }

    override fun setCurrentLocale(locale: String) {
        currentLocale = toLocale(locale)
    }

    override fun getAvailableLocales(): Set<Locale> {
        return stringsByLocale.keys
    }

    override fun loadContent(
        configuration: LocalizationConfiguration,
        contentDir: File,
    ) {
        stringsByLocale.clear()
        nestedStringsByLocale.clear()
        // Each configured locale code maps to the file <code>.json in contentDir. A missing file
        // makes readText throw after the maps were already cleared. If two codes give equal Locale
        // keys, the later file wins.
        val content = configuration.locales.associate {
            val filename = "$it.json"
            val file = File(contentDir, filename)
            toLocale(it) to file.readText()
        }
        content.forEach { (locale, content) ->
            val rawMap = json
                .parseToJsonElement(content)
                .jsonObject
                .toMap()
            // JsonNull is a JsonPrimitive, so a null value is kept as the text "null"; top-level
            // arrays match neither filter and are dropped.
            val strings = rawMap
                .filter {
                    it.value is JsonPrimitive
                }.mapValues {
                    it.value.jsonPrimitive.content
                }
            val nestedStrings = rawMap
                .filter {
                    it.value is JsonObject
                }.mapValues {
                    // Only one level of nesting is read: every value inside a nested object must
                    // be a primitive, or jsonPrimitive throws.
                    it.value.jsonObject
                        .toMap()
                        .mapValues { entry ->
                            entry.value.jsonPrimitive.content
                        }
                }
            stringsByLocale[locale] = strings
            nestedStringsByLocale[locale] = nestedStrings
        }
    }

    override fun getString(
        key: String,
        locale: Locale,
    ): String? {
        return stringsByLocale[locale]?.get(key)
    }
}
