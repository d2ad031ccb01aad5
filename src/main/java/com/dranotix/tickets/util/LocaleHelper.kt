package com.dranotix.tickets.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.LocaleList
import android.preference.PreferenceManager
import com.dranotix.tickets.util.locale.LocaleDependencies
import org.json.JSONArray
import java.util.Locale

object LocaleHelper {

    const val LOCALE_UK: String = "en-GB"
    const val LOCALE_AUSTRALIA: String = "en-AU"
    const val LOCALE_SE: String = "sv-SE"
    const val LOCALE_IE = "en-IE"
    const val LOCALE_AE = "en-AE"// United Arab Emirates (UAE)
    const val LOCALE_NEW_ZEALAND = "en-NZ"
    const val LOCALE_MEXICO = "es-MX"
    private const val PREF_LOCALE = "presence_sdk_pref_locale"
    private const val TMX_HEADER_ACCEPT_LANGUAGE_VALUE = "en-us"
    /**
     * A forced locale is returned as stored only when it contains "AU". With no such forced
     * locale, a device in Australia gets "en_US"; otherwise the device locale string, such as
     * "en_GB", is returned.
     */
    fun getLocale(context: Context): String {
        val forcedLocale = getForcedLocale(context)
        return if (null != forcedLocale && forcedLocale.contains("AU")) {
            forcedLocale
        } else if (Locale.getDefault().country == "AU") {
            Locale.US.toString()
        } else {
            Locale.getDefault().toString()
        }
    }

    fun getCountryISO(): String = Locale.getDefault().country

    /**
     * Retrieve and convert the device locale. We obtain the `accept-language` header by
     * retrieving its list of priority locales, transforming and finally serializing the list
     * to a string.
     */
    @JvmStatic
    fun getAcceptLanguageHeader(): String {

        // An empty list yields the single fallback value "en-us".
        fun LocaleList.removeSubLocale(): List<String> {
            val localeList = mutableListOf<String>()

            if (isEmpty) {
                return listOf(TMX_HEADER_ACCEPT_LANGUAGE_VALUE)
            }

            for (index in 0 until size()) {
                val locale = this[index].toString()
                // Converts to hyphen form, e.g. "fr_CA" becomes "fr-CA".
                val country = locale.replace("_", "-")
                localeList.add(country)
            }

            return localeList
        }

        // Serialized as a JSON array string, e.g. ["en-US","fr-CA"].
        return LocaleList.getDefault().removeSubLocale().let(::JSONArray).toString()
    }

    fun getLocaleForWeb(context: Context): String {
        // The result is lowercased with hyphens, e.g. "en_GB" becomes "en-gb".
        return LocaleDependencies(context).getLocale.determineValidLocale().toString()
            .lowercase(Locale.getDefault()).replace("_", "-")
    }

    /**
     * Returns a localized context with the provided lang string or otherwise if it is available
     * in the shared preferences; otherwise, it returns the context param as is.
     */
    fun getLocalizedContextIfAvailable(context: Context): Context {
        var ctx = context
        val forcedLocale = getForcedLocale(context)
        if (null != forcedLocale) {
            // Hyphens are normalized before the comparison, so a stored "en-US" also keeps the
            // original context.
            if (Locale.US.toString() != forcedLocale.replace("-", "_")) {
                ctx = getLocalizedContext(context, forcedLocale)
            }
        } else if (Locale.getDefault().country == "AU") {
            val usLocale = Locale.US.toString()
            ctx = getLocalizedContext(context, usLocale)
        }
        return ctx
    }

    /***
     * Return a context manipulated to hold a different locale used to overcome current localized
     * configuration context.
     */
    private fun getLocalizedContext(context: Context, localeString: String): Context {
        var ctx = context
        // Only the first two parts are used: "en-GB" becomes language en, country GB, and "en"
        // becomes language only.
        val localeStringArray = localeString.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        fun getPreferredLocale(localeStringArray: Array<String>): Locale {
            return if (localeStringArray.size > 1) {
                Locale(localeStringArray[0], localeStringArray[1])
            } else {
                Locale(localeStringArray[0])
            }
        }
        val preferredLocale = getPreferredLocale(localeStringArray)
        val oldConfiguration = ctx.resources.configuration
        // The configuration is copied so that every setting except the locale is kept. The
        // original context's resources are left unchanged.
        val newConfiguration = Configuration(oldConfiguration)
        newConfiguration.setLocale(preferredLocale)
        ctx = ctx.createConfigurationContext(newConfiguration)
        return ctx
    }

    /**
     * Save the received locale on shared preferences.
     */
    @SuppressLint("ApplySharedPref")
    fun saveForcedLocale(context: Context, locale: String?) {
        // A null locale removes the key. apply() updates memory at once, so getForcedLocale sees
        // the new value immediately.
        context.getDefaultSharedPref().apply {
            edit().putString(PREF_LOCALE, locale).apply()
        }
    }

    private fun getForcedLocale(context: Context): String? {
        return context.getDefaultSharedPref().getString(PREF_LOCALE, null)
    }

    /**
     * Util extension to get the default shared prefs.
     */
    private fun Context.getDefaultSharedPref(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(this)
    }
}
