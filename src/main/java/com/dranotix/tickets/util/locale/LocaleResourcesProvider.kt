/*
 * Supplies the device locale preferences and the configured locale string.
 */
package com.dranotix.tickets.util.locale

import androidx.core.os.LocaleListCompat

interface LocaleResourcesProvider {
    fun getDevicePreferredLocales(): LocaleListCompat
    fun getApigeeCurrentLocale(): String
}
