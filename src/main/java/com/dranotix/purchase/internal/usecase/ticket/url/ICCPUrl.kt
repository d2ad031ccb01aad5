/*
 * Builds the HTTPS URI for the checkout web flow. The host is chosen by environment through
 * DomainMapper, and the path is either event plus an id or the caller's intercepted path. The
 * query parameters come from fixed flags and the website configuration. The fixed flags here are
 * f_appbanner=false, client_platform=android and f_checkoutSdk=true. They are followed by the same
 * optional parameters and trailing f_appviewglobal pair that CCPUrl adds. The result goes through
 * TMAppFlagResolver.resolveUrl before URI.create.
 */
package com.dranotix.purchase.internal.usecase.ticket.url

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.LocaleUtils
import com.dranotix.purchase.TMAppFlagResolver
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper
import okhttp3.HttpUrl
import java.net.URI

internal class ICCPUrl(
    private val domainMapper: DomainMapper
) : TicketMasterUrl {

    /**
     * Only Production, Beta and Alpha map to a DomainMapper host; every other environment gives an
     * empty string.
     */
    private fun getHost(
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    ) = when (tmPurchase.environment) {
        TMEnvironment.Production -> domainMapper.toHost(tmPurchaseWebsiteConfiguration.hostType)
        TMEnvironment.Beta -> domainMapper.toBetaHost(tmPurchaseWebsiteConfiguration.hostType)
        TMEnvironment.Alpha -> domainMapper.toAlphaHost(tmPurchaseWebsiteConfiguration.hostType)
        else -> ""
    }

    override fun build(
        tmMarketDomain: TMMarketDomain,
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        discoveryID: String?,
        interceptedPath: String?
    ): URI {
        val tmHost = getHost(tmPurchase, tmPurchaseWebsiteConfiguration)
        val builder = HttpUrl.Builder()
        builder.scheme("https")
        builder.host(tmHost)
        // Example: with interceptedPath and discoveryID both null, the eventId is used, giving
        // /event/ followed by that id; a non-null intercepted path replaces both segments.
        if (interceptedPath == null ) {
            builder.addPathSegment("event")
        }

        // An empty discovery id falls back to the configured event id
        val urlDiscoveryId = discoveryID?.ifEmpty { null } ?: tmPurchaseWebsiteConfiguration.eventId
        if (interceptedPath == null) {
            builder.addPathSegment(urlDiscoveryId)
        } else {
            builder.addPathSegments(interceptedPath)
        }

        builder.addQueryParameter("language", LocaleUtils.getCurrentLanguage(tmPurchaseWebsiteConfiguration.hostType))
        builder.addQueryParameter("f_appbanner", false.toString())
        builder.addQueryParameter("client_platform", "android")
        builder.addQueryParameter("f_checkoutSdk", true.toString())
        if (tmPurchaseWebsiteConfiguration.showResaleMessageBanner) {
            builder.addQueryParameter("awtrc", "true")
        }
        if (tmPurchaseWebsiteConfiguration.showNFLBranding) {
            builder.addQueryParameter("f_nfltm", "true")
        }
        //sending camefrom code
        tmPurchaseWebsiteConfiguration.cameFromCode.let {
            // Emptiness is checked before trimming, so whitespace-only values are still sent, as
            // empty strings; did and subchannel_id behave the same way.
            if (it?.isNotEmpty() == true) {
                builder.addQueryParameter("camefrom", it.trim())
            }
        }

        //sending soft landing code
        if (tmPurchaseWebsiteConfiguration.showResaleSoftLanding) {
            builder.addQueryParameter("landing", "s")
        }

        //sending discreteId param
        tmPurchaseWebsiteConfiguration.discreteId.let {
            if (it?.isNotEmpty() == true) {
                builder.addQueryParameter("did", it.trim())
            }
        }

        //sending originId param whose name can be anything
        tmPurchaseWebsiteConfiguration.originId.let {
            if (it?.isNotEmpty() == true) {
                // Needs both a non-empty originId and a non-empty originIdParamName; otherwise
                // nothing is added.
                val paramName: String = tmPurchaseWebsiteConfiguration.originIdParamName ?: ""
                if (paramName.isNotEmpty()) {
                    builder.addQueryParameter(paramName, it.trim())
                }
            }
        }

        //sending subChannelId param
        tmPurchaseWebsiteConfiguration.subChannelId.let {
            if (it?.isNotEmpty() == true) {
                builder.addQueryParameter("subchannel_id", it.trim())
            }
        }

        //adding additional key-values
        tmPurchaseWebsiteConfiguration.additionalURLParameters.let {
            if (it?.isNotEmpty() == true) {
                // These are added after the configured parameters but before the f_appviewglobal
                // pair; a key already used earlier is appended again, not replaced.
                for ((key, value) in it) {
                    builder.addQueryParameter(key, value)
                }
            }
        }

        builder.addQueryParameter("f_appviewglobal", true.toString())
        builder.addQueryParameter("f_appviewglobal_applicationname", "boxoffice")

        // URI.create throws IllegalArgumentException if the resolved string is not valid URI
        // syntax.
        return URI.create(TMAppFlagResolver.resolveUrl(builder.build().toString()))
    }
}
