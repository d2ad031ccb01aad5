/*
 * Returns the constructor string unchanged. It reads device locales from the context's current
 * resource configuration on every call, so it reflects configuration changes.
 */
package com.dranotix.authenticationsdk.internal.terms

import android.content.Context
import androidx.core.os.LocaleListCompat

class LocaleResourcesProviderImpl(private val context: Context, private val apigeeLocale: String) : LocaleResourcesProvider {

    override fun getApigeeCurrentLocale(): String = apigeeLocale

    override fun getDevicePreferredLocales(): LocaleListCompat {
        val locales = context.resources.getConfiguration().getLocales()
        return LocaleListCompat.wrap(locales)
    }

}
