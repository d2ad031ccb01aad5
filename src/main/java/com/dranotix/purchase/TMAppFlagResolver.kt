package com.dranotix.purchase

import android.net.Uri

internal object TMAppFlagResolver {

    private const val F_APP_PARAM = "f_app"
    private const val F_APPVIEW_PARAM = "f_appview"
    private const val TRUE_VALUE = "true"

    fun resolveUrl(url: String): String {
        val uri = Uri.parse(url)
        // A URL without both a non-blank scheme and a non-blank host, such as a bare path, is
        // returned untouched.
        if (uri?.scheme?.isNotBlank() != true || uri.host?.isNotBlank() != true) {
            return url
        }

        val builder = uri.buildUpon()
        clearQueryParameter(builder, F_APP_PARAM)
        clearQueryParameter(builder, F_APPVIEW_PARAM)
        // This is a plain substring test on the whole string, so any occurrence, even inside
        // another value, skips the append.
        if (!url.contains("f_appviewglobal")) {
            builder.appendQueryParameter("f_appviewglobal", TRUE_VALUE)
        }

        return builder.build().toString()
    }

    private fun clearQueryParameter(builder: Uri.Builder, parameterName: String): Uri.Builder {
        val filteredQueryParameters = mutableMapOf<String, String>()
        // Rebuilds the query without the named key. It keeps the first value of each other name,
        // in the original order, because the map preserves insertion order.
        Uri.parse(builder.build().toString()).queryParameterNames.filter {
            it != parameterName
        }.forEach {
            Uri.parse(builder.build().toString()).getQueryParameter(it)?.let { parameterValue ->
                filteredQueryParameters[it] = parameterValue
            }
        }
        builder.clearQuery()
        filteredQueryParameters.entries.forEach { builder.appendQueryParameter(it.key, it.value) }
        return builder
    }
}
