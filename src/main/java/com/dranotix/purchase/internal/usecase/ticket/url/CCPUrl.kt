/*
 * Builds the HTTPS URI that a purchase flow opens from three parts: a host chosen by environment,
 * a path, and query parameters taken from the website configuration. build gets the host through
 * getHost and the DomainMapper. It sets the path either to event plus an id or to the caller's
 * intercepted path. It then appends fixed flags, optional flags and trimmed optional values in a
 * fixed order. The assembled string passes through TMAppFlagResolver.resolveUrl before URI.create
 * parses it.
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

internal class CCPUrl(
    private val domainMapper: DomainMapper
) : TicketMasterUrl {

    /**
     * Maps Production, Beta and Alpha to the matching DomainMapper host for the configured
     * hostType; any other environment yields an empty host string, which is passed unchanged to
     * builder.host.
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
        // With an intercepted path, the event segment is skipped and the id computed below is not
        // used; the intercepted path alone forms the URL path.
        if (interceptedPath == null) {
            builder.addPathSegment("event")
        }

        // An empty discovery id falls back to the configured event id
        val url_discoveryID = discoveryID?.ifEmpty { null }
            ?: tmPurchaseWebsiteConfiguration.eventId
        // Example: with interceptedPath null, discoveryID "" and eventId "E1", the path is
        // /event/E1; with interceptedPath "a/b", it is /a/b, because addPathSegments splits on
        // slashes.
        if (interceptedPath == null) {
            builder.addPathSegment(url_discoveryID)
        } else {
            builder.addPathSegments(interceptedPath)
        }


        // The language value comes from LocaleUtils for the configured hostType and is always the
        // first query parameter, ahead of the fixed flags.
        builder.addQueryParameter(
            "language", LocaleUtils.getCurrentLanguage(
                tmPurchaseWebsiteConfiguration.hostType
            )
        )
        builder.addQueryParameter(
            "f_display_landing_popup",
            "false"
        )
        builder.addQueryParameter(
            "f_appview_version",
            "4"
        )

        if (tmPurchaseWebsiteConfiguration.showResaleMessageBanner) {
            builder.addQueryParameter(
                "awtrc",
                "true"
            )
        }

        if (tmPurchaseWebsiteConfiguration.showNFLBranding) {
            builder.addQueryParameter(
                "f_nfltm",
                "true"
            )
        }

        //sending camefrom code
        tmPurchaseWebsiteConfiguration.cameFromCode.let {
            // The null-or-empty test runs before trim, so a value of "  " still adds camefrom with
            // an empty value; the same holds for did, the origin parameter and subchannel_id
            // below.
            if (it?.isNotEmpty() == true) {
                builder.addQueryParameter(
                    "camefrom",
                    it.trim()
                )
            }
        }
        //sending soft landing code
        if (tmPurchaseWebsiteConfiguration.showResaleSoftLanding) {
            builder.addQueryParameter(
                "landing",
                "s"
            )
        }

        //sending discreteId param
        tmPurchaseWebsiteConfiguration.discreteId.let {
            if (it?.isNotEmpty() == true) {
                builder.addQueryParameter(
                    "did",
                    it.trim()
                )
            }
        }

        //sending originId param whose name can be anything
        tmPurchaseWebsiteConfiguration.originId.let {
            if (it?.isNotEmpty() == true) {
                val paramName: String = tmPurchaseWebsiteConfiguration.originIdParamName ?: ""
                // The origin value is sent only when both it and originIdParamName are non-empty;
                // a null name becomes "" and so drops the parameter.
                if (paramName.isNotEmpty()) {
                    builder.addQueryParameter(
                        paramName, it.trim()
                    )
                }
            }
        }

        //sending subChannelId param
        tmPurchaseWebsiteConfiguration.subChannelId.let {
            if (it?.isNotEmpty() == true) {
                builder.addQueryParameter(
                    "subchannel_id",
                    it.trim()
                )
            }
        }

        //adding additional key-values
        tmPurchaseWebsiteConfiguration.additionalURLParameters.let {
            if (it?.isNotEmpty() == true) {
                // Entries are appended unfiltered, in map iteration order; addQueryParameter
                // appends rather than replaces, so a key matching an earlier parameter appears
                // twice.
                for ((key, value) in it)
                    builder.addQueryParameter(key, value)
            }
        }

        builder.addQueryParameter("f_appviewglobal", true.toString())
        builder.addQueryParameter("f_appviewglobal_applicationname", "boxoffice")

        // URI.create throws IllegalArgumentException if the resolved string is not valid URI
        // syntax.
        return URI.create(TMAppFlagResolver.resolveUrl(builder.build().toString()))

    }
}
