/*
 * Produces the web locale tag by building fresh dependencies on each call.
 */
package com.dranotix.authenticationsdk.internal.terms

import android.content.Context
import java.util.Locale

object LocaleHelper {
    fun getLocaleForWeb(
        context: Context,
        forcedLocale: String
    ): String {
        val deps = LocaleDependencies(context, forcedLocale)
        // Locale("en", "GB") prints as "en_GB", and this step turns that into "en-gb".
        return deps.getLocale
            .determineValidLocale()
            .toString()
            .lowercase(Locale.ROOT)
            .replace("_", "-")
    }
}
