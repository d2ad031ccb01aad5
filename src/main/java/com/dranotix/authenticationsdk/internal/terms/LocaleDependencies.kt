/*
 * Builds one provider and shares it between the delegate and GetLocale, so both read the same
 * forced string and device configuration.
 */
package com.dranotix.authenticationsdk.internal.terms

import android.content.Context

internal class LocaleDependencies(
    context: Context,
    forcedLocale: String
) {
    private val localeResourcesProvider: LocaleResourcesProvider = LocaleResourcesProviderImpl(context, forcedLocale)
    private val localeDelegate: LocaleDelegate = LocaleDelegateImpl(localeResourcesProvider)

    val getLocale = GetLocale(localeResourcesProvider, localeDelegate)
}
