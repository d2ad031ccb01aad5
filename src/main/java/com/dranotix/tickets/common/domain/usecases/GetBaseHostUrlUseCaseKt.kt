/*
 * Holds the host-name pieces used by GetBaseHostUrlUseCase. Pre-production hosts are fixed per
 * locale. Other hosts are built from a base name and then given a locale-dependent domain ending.
 * Apps detected as LN switch the prod and Preprod3 hosts. A null context always selects the
 * ticketmaster host.
 */
@file:JvmName("GetBaseHostUrlUseCaseKt")

package com.dranotix.tickets.common.domain.usecases

import android.content.Context
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.locale.WebLocaleType

internal const val PREFIX = "https://"
/**
 * The leading dot lets callers join it directly after a subdomain such as "alpha" or "www".
 */
internal const val TICKETMASTER_BASE_HOST = ".ticketmaster"
private const val LIVENATION_BASE_HOST = "concerts.livenation"

/**
 * FR maps to the same host here and in the Preprod2 variant below.
 */
internal fun getPreprodBaseHostByGivenWebLocale(webLocaleType: WebLocaleType) =
    when (webLocaleType) {
        WebLocaleType.FR -> "ca-new2.tmol.co"
        else -> "beta.tmol.co"
    }

internal fun getPreprod2BaseHostByGivenWebLocale(webLocaleType: WebLocaleType) =
    when (webLocaleType) {
        WebLocaleType.FR -> "ca-new2.tmol.co"
        else -> "beta2.tmol.co"
    }

/**
 * FR always gets the ".ca" alpha host, whichever app is running.
 */
internal fun getPreprod3BaseHostByGivenWebLocale(webLocaleType: WebLocaleType, context: Context?) =
    when (webLocaleType) {
        WebLocaleType.FR -> "alpha$TICKETMASTER_BASE_HOST.ca"
        else -> if (context != null && CommonUtils.checkIfLnApp(context)) "my.lnus.preprod$TICKETMASTER_BASE_HOST.net" else "alpha$TICKETMASTER_BASE_HOST.com"
    }

/**
 * Only UK is changed, and replace affects every "demo" in the string. Example:
 * "app.demo.ticketmaster" becomes "app.alpha.ticketmaster", which later gets ".co.uk".
 */
internal fun String.modifyPrefixByGivenWebLocale(webLocaleType: WebLocaleType) = when(webLocaleType) {
    WebLocaleType.UK -> this.replace("demo", "alpha")
    else -> this
}

/**
 * Appends a dot and the country domain ending. US and any locale not listed fall back to ".com".
 */
internal fun String.addExtensionByGivenWebLocale(
    webLocaleType: WebLocaleType
) = when (webLocaleType) {
    WebLocaleType.US -> "$this.com"
    WebLocaleType.FR -> "$this.ca"
    WebLocaleType.UK -> "$this.co.uk"
    WebLocaleType.AU -> "$this.com.au"
    WebLocaleType.NZ -> "$this.co.nz"
    WebLocaleType.IE -> "$this.ie"
    WebLocaleType.MX -> "$this.com.mx"
    WebLocaleType.SV -> "$this.se"
    WebLocaleType.AT -> "$this.at"
    WebLocaleType.PL -> "$this.pl"
    WebLocaleType.FI -> "$this.fi"
    WebLocaleType.BE -> "$this.be"
    WebLocaleType.NO -> "$this.no"
    WebLocaleType.CZ -> "$this.cz"
    WebLocaleType.ZA -> "$this.co.za"
    WebLocaleType.ES -> "$this.es"
    WebLocaleType.DE -> "$this.de"
    WebLocaleType.AE -> "$this.ae"
    WebLocaleType.NL -> "$this.nl"
    WebLocaleType.CH -> "$this.ch"
    WebLocaleType.DK -> "$this.dk"
    else -> "$this.com"
}


/**
 * Returns a host without its ending, so the caller must add one. Example: an LN app with US gives
 * "concerts.livenation.com".
 */
internal fun getProdBaseHost(context: Context?) =
    if (context != null && CommonUtils.checkIfLnApp(context)) LIVENATION_BASE_HOST else "www$TICKETMASTER_BASE_HOST"
