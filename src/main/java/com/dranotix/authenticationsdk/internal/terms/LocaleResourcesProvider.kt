/*
 * Abstracts the two locale inputs: region string and device preferences.
 */
package com.dranotix.authenticationsdk.internal.terms

import androidx.core.os.LocaleListCompat

interface LocaleResourcesProvider {
    fun getApigeeCurrentLocale(): String

    fun getDevicePreferredLocales(): LocaleListCompat
}
