package com.dranotix.authenticationsdk.internal.terms

import m5.g_2

interface LocaleResourcesProvider {
    /**
     * This string selects which market's supported-locale list loadSupportedWebLocales returns.
     */
    fun getApigeeCurrentLocale(): String

    fun getDevicePreferredLocales(): g_2
}
