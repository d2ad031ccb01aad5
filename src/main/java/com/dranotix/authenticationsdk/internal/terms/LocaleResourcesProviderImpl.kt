package com.dranotix.authenticationsdk.internal.terms

import android.content.Context
import m5.g_2
import m5.i_2

class LocaleResourcesProviderImpl(private val context: Context, private val apigeeLocale: String) : LocaleResourcesProvider {

    /**
     * Returns the constructor's string unchanged, without checking it.
     */
    override fun getApigeeCurrentLocale(): String = apigeeLocale

    override fun getDevicePreferredLocales(): g_2 {
        // The configuration's locale list is in the user's preference order.
        val locales = context.resources.getConfiguration().getLocales()
        return g_2(i_2(locales))
    }

}
