/*
 * Reads the preferred locales from the Context's current resource configuration and the locale
 * string from the ConfigManager singleton.
 */
package com.dranotix.tickets.util.locale

import android.content.Context
import androidx.core.os.LocaleListCompat
import com.dranotix.tickets.login.ConfigManager

class LocaleResourcesProviderImpl(private val context: Context) : LocaleResourcesProvider {

    override fun getDevicePreferredLocales(): LocaleListCompat =
        LocaleListCompat.wrap(context.resources.configuration.locales)

    override fun getApigeeCurrentLocale(): String =
        ConfigManager.getInstance().locale
}
