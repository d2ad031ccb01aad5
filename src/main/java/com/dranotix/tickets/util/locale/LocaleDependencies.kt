/*
 * Builds the locale classes from one Context and exposes only the resulting GetLocale.
 */
package com.dranotix.tickets.util.locale

import android.content.Context

class LocaleDependencies(context: Context) {
    private val localeResourcesProvider: LocaleResourcesProvider = LocaleResourcesProviderImpl(context)
    private val localeDelegate: LocaleDelegate = LocaleDelegateImpl(localeResourcesProvider)
    val getLocale: GetLocale = GetLocale(localeResourcesProvider, localeDelegate)
}
