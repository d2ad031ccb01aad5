package com.dranotix.prepurchase.internal

import android.net.Uri

import com.dranotix.discoveryapi.utils.LocaleUtils
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.isInternational
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK

/**
 * Builder with methods that can add parameters to the url. Useful for complex url building with
 * a lot of conditionals.
 * @param baseUrl baseUrl to build on
 */
class TMUrlBuilder(private val baseUrl: String) {

    /**
     * Keyed by parameter name, so a later add for the same key replaces the earlier value.
     */
    private val params = mutableMapOf<String, String>()

    /**
     * Adds the given parameters to params map, skipping entries with an empty key.
     * @param additionalParams parameters to add.
     */
    fun addAdditionalURLParameters(additionalParams: Map<String, String>) {
        // Entries with an empty key are dropped. Keys already present are overwritten.
        params += additionalParams.filterKeys { it.isNotEmpty() }
    }

    /**
     * Adds did 'did' to params map.
     * @param value value of the parameter.
     * @return itself
     */
    fun addDiscreteId(value: String) = apply {
        params["did"] = value
    }

    /**
     * Adds global flag 'f_appviewglobal' to params map.
     * @return itself
     */
    fun addGlobalFlag() = apply {
        params["f_appviewglobal"] = "true"
    }

    /**
     * Adds flag 'x-flag-webview-country-picker' set to false to hide the country picker.
     * @return itself
     */
    fun addHideCountryParam() = apply {
        params["x-flag-webview-country-picker"] = "false"
    }

    /**
     * Adds hide heart flag 'x-flag-app-favorites'.
     * @return itself
     */
    fun addHideHeartParam() = apply {
        params["x-flag-app-favorites"] = "false"
    }

    /**
     * Adds category page flag 'f_appCategoryPage' to params map.
     * @return itself
     */
    fun addICCPCategoryPageFlag() = apply {
        params["f_appCategoryPage"] = "true"
    }

    /**
     * Adds 'ignite' param when the caller is a client.
     * @param isClient whether the 'ignite' param should be added.
     * @return itself
     */
    fun addIgniteClientParam(isClient: Boolean) = apply {
        if (isClient)
            params["ignite"] = "default"
    }

    /**
     * Adds international region id to params map when currently set locationMarket is international.
     * @return itself
     */
    fun addInternationalRegionCode() = apply {
        if (PrePurchaseSDK.currentMarketDomain.isInternational()) {
            PrePurchaseSDK.locationMarketModel?.let { market ->
                val marketId = if (market.marketId?.equals("MFX-ID", ignoreCase = true) == false) {
                    PrePurchaseSDK.locationMarketModel?.marketId?.toInt() ?: 0
                } else {
                    return@let
                }
                params["region"] =
                    CountrySelectorUtils.getMarketRegion(
                        PrePurchaseSDK.currentMarketDomain,
                        marketId
                    ).toString()
            }
        }
    }

    /**
     * Adds language param with it's value getting from [LocaleUtils.getCurrentLanguage].
     * @return itself
     */
    fun addLanguageParam() = apply {
        params["language"] = LocaleUtils.getCurrentLanguage(PrePurchaseSDK.currentMarketDomain)
    }

    /**
     * Adds a parameter with the given name and value.
     * @return itself
     */
    fun addOriginId(paramName: String, value: String) = apply {
        params[paramName] = value
    }

    /**
     * Adds 'f_showCitiesInAppHeader' flag.
     * @return itself
     */
    fun addShowCityCategoriesFlag() = apply {
        params["f_showCitiesInAppHeader"] = "true"
    }

    /**
     * Adds 'subchannel_id' to params map.
     * @param value value of the parameter.
     * @return itself
     */
    fun addSubChannelId(value: String) = apply {
        params["subchannel_id"] = value
    }

    /**
     * Method that does the actual building of the url by appending original baseUrl to params set by
     * this object.
     * @return final string url
     */
    fun build(): String {
        val uri = Uri.parse(baseUrl)
        val originKeysParams = mutableMapOf<String, String>().apply {
            uri.queryParameterNames.forEach { key ->
                val value = uri.getQueryParameter(key)
                // getQueryParameter returns only the first value of a repeated key, already
                // decoded, so repeated keys collapse to one entry.
                if (value != null) this[key] = value
            }
        }

        // Insertion order is kept: original keys first, then new ones. An overridden key stays in
        // its original position.
        val finalParams = originKeysParams + params

        // The original query is removed here because it is rebuilt from finalParams below.
        val urlStringBuilder = StringBuilder(uri.buildUpon().clearQuery().build().toString())

        // With no params at all, no "?" is appended.
        if (finalParams.isNotEmpty()) {
            urlStringBuilder.run {
                append("?")
                // Values are percent-encoded here. Keys are appended as they are.
                append(finalParams.entries.joinToString("&") { (key, value) ->
                    "$key=${Uri.encode(value)}"
                })
            }
        }

        return urlStringBuilder.toString()
    }
}
