/*
 * Defines the supported-locale tables for each web locale and parses configured locale strings
 * into WebLocaleType. It also builds https base host URLs. A host is formed by choosing a base for
 * the current web environment, then optionally rewriting its prefix for the action or locale, then
 * appending the locale's domain suffix.
 */
package com.dranotix.tickets.util.locale

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils

import java.util.Locale

private const val LIVENATION_BASE_HOST = "concerts.livenation"
private const val TICKETMASTER_BASE_HOST = ".ticketmaster"
/**
 * In each table the first entry is GetLocale's default, and earlier entries win language-only
 * matches. Java's Locale lowercases the language and uppercases the country, so "us" is stored as
 * US.
 */
val US_LOCALES = listOf(Locale("en", "us"), Locale("en", "ca"), Locale("fr", "ca"), Locale("es", "us"))
val AU_LOCALES = listOf(Locale("en", "au"), Locale("en", "nz"))
val NZ_LOCALES = listOf(Locale("en", "nz"), Locale("en", "au"))
val UK_LOCALES = listOf(Locale("en", "gb"))
val IE_LOCALES = listOf(Locale("en", "ie"))
val MX_LOCALES = listOf(Locale("es", "mx"), Locale("en", "mx"))
val FR_LOCALES = listOf(Locale("fr", "ca"), Locale("en", "ca"))
val SV_LOCALES = listOf(Locale("sv", "se"))
val AT_LOCALES = listOf(Locale("de", "at"))
val PL_LOCALES = listOf(Locale("pl", "pl"))
val NO_LOCALES = listOf(Locale("no", "no"))
val FI_LOCALES = listOf(Locale("fi", "fi"))
val BE_LOCALES = listOf(Locale("nl", "be"))
val CZ_LOCALES = listOf(Locale("cs", "cz"))
val ZA_LOCALES = listOf(Locale("en", "za"))
val ES_LOCALES = listOf(Locale("es", "es"))
val DE_LOCALES = listOf(Locale("de", "de"))
val AE_LOCALES = listOf(Locale("en", "ae"))
val NL_LOCALES = listOf(Locale("nl", "nl"))
val CH_LOCALES = listOf(Locale("de", "ch"))
val DK_LOCALES = listOf(Locale("da", "dk"))
/**
 * Used when the locale string is unrecognised or the device reports no preferred locale.
 */
val FALLBACK_LOCALE = Locale("en", "us")

/**
 * Example: AU appends ".com.au" to the given host, and NONE falls back to ".com".
 */
private fun addExtensionByGivenWebLocale(baseHost: String, webLocaleType: WebLocaleType): String {
    val dns = when (webLocaleType) {
        WebLocaleType.US -> ".com"
        WebLocaleType.AU -> ".com.au"
        WebLocaleType.NZ -> ".co.nz"
        WebLocaleType.UK -> ".co.uk"
        WebLocaleType.IE -> ".ie"
        WebLocaleType.MX -> ".com.mx"
        WebLocaleType.FR -> ".ca"
        WebLocaleType.SV -> ".se"
        WebLocaleType.AT -> ".at"
        WebLocaleType.PL -> ".pl"
        WebLocaleType.NO -> ".no"
        WebLocaleType.FI -> ".fi"
        WebLocaleType.CZ -> ".cz"
        WebLocaleType.ZA -> ".co.za"
        WebLocaleType.ES -> ".es"
        WebLocaleType.DE -> ".de"
        WebLocaleType.AE -> ".ae"
        WebLocaleType.BE -> ".be"
        WebLocaleType.NL -> ".nl"
        WebLocaleType.CH -> ".ch"
        WebLocaleType.DK -> ".dk"
        else -> ".com"
    }
    return baseHost + dns
}

/**
 * ORDERS turns "www" into "my" and IOMEDIA turns it into "am". The match is case-sensitive and
 * replaces every occurrence, and OTHERS leaves the host unchanged.
 */
private fun changePrefixByGivenWebAction(host: String, webActionPrefix: WebActionPrefix): String {
    return when (webActionPrefix) {
        WebActionPrefix.ORDERS -> host.replace("www", "my", false)
        WebActionPrefix.IOMEDIA -> host.replace("www", "am", false)
        else -> host
    }
}

/**
 * Only UK rewrites "demo" to "alpha", so the AppDemo host "app.demo…" becomes "app.alpha…" before
 * its suffix is added.
 */
private fun modifyPrefixByGivenWebLocale(host: String, webLocaleType: WebLocaleType): String {
    return when (webLocaleType) {
        WebLocaleType.UK -> host.replace("demo", "alpha", false)
        else -> host
    }
}

/**
 * Keeps the leading dot. For example, US gives ".dranotix.com".
 */
internal fun getBaseCookie(webLocaleType: WebLocaleType): String {
    // The leading dot comes from TICKETMASTER_BASE_HOST, and no "www" or environment prefix is
    // added.
    val url = TICKETMASTER_BASE_HOST
    return addExtensionByGivenWebLocale(url, webLocaleType)
}

@JvmOverloads
internal fun getBaseHostUrl(
  context: Context?,
  webActionPrefix: WebActionPrefix = WebActionPrefix.OTHERS,
  webLocaleType: WebLocaleType
): String {
  // The environment is read from global state on every call. Staging and QA use fixed hosts
  // whatever the locale, and the Preprod variants special-case only FR.
  val host = when (TmxGlobalConstants.webEnvironment) {
    TicketsSDKSingleton.WebEnvironment.Staging -> "www1.stage.dranotix.com"
    TicketsSDKSingleton.WebEnvironment.Preprod -> {
      getPreprodBaseHostByGivenWebLocale(webLocaleType)
    }
    TicketsSDKSingleton.WebEnvironment.Preprod2 -> {
      getPreprod2BaseHostByGivenWebLocale(webLocaleType)
    }
    TicketsSDKSingleton.WebEnvironment.Preprod3 -> {
      getPreprod3BaseHostByGivenWebLocale(webLocaleType, context)
    }
    TicketsSDKSingleton.WebEnvironment.QA -> "www1-int.ticketmaster.net"
    TicketsSDKSingleton.WebEnvironment.Alpha -> {
      val url = "alpha${TICKETMASTER_BASE_HOST}"
      addExtensionByGivenWebLocale(url, webLocaleType)
    }
    TicketsSDKSingleton.WebEnvironment.Beta -> {
      val url = "beta${TICKETMASTER_BASE_HOST}"
      addExtensionByGivenWebLocale(url, webLocaleType)
    }
    TicketsSDKSingleton.WebEnvironment.AppDemo -> {
      val url = "app.demo${TICKETMASTER_BASE_HOST}"
      val modifiedUrl = modifyPrefixByGivenWebLocale(url, webLocaleType)
      addExtensionByGivenWebLocale(modifiedUrl, webLocaleType)
    }
    else -> {
      addExtensionByGivenWebLocale(getProdBaseHost(context, webActionPrefix), webLocaleType)
    }
  }
  return "https://" + host
}

private fun getProdBaseHost(
  context: Context?,
  webActionPrefix: WebActionPrefix
): String {
  // A null context is treated as not the LiveNation app, and in that case the action prefix is
  // never applied.
  val prodHost = if (context != null && CommonUtils.checkIfLnApp(context)) {
    LIVENATION_BASE_HOST
  } else {
    val url = "www${TICKETMASTER_BASE_HOST}"
    changePrefixByGivenWebAction(url, webActionPrefix)
  }
  return prodHost
}

/**
 * FR gets its own host, and every other locale, including NONE, shares one host.
 */
private fun getPreprodBaseHostByGivenWebLocale(webLocaleType: WebLocaleType): String {
    return when (webLocaleType) {
        WebLocaleType.FR -> "ca-new2.tmol.co"
        else -> "beta.tmol.co"
    }
}

private fun getPreprod2BaseHostByGivenWebLocale(webLocaleType: WebLocaleType): String {
    return when (webLocaleType) {
        WebLocaleType.FR -> "ca-new2.tmol.co"
        else -> "beta2.tmol.co"
    }
}

/**
 * The inner return exits the function directly. For non-FR locales the host depends only on
 * whether the app is LiveNation, and a null context counts as not.
 */
private fun getPreprod3BaseHostByGivenWebLocale(webLocaleType: WebLocaleType, context: Context?): String {
    return when (webLocaleType) {
        WebLocaleType.FR -> "alpha.ticketmaster.ca"
        else -> {
            return if (context != null && CommonUtils.checkIfLnApp(context)) {
                "my.lnus.preprod.ticketmaster.net"
            } else
                "alpha.dranotix.com"
        }
    }
}

/**
 * Each locale string must equal one of these hyphenated tags, ignoring case. For example, "EN-us"
 * gives US, while "en", "en_US" or an empty string give NONE.
 */
internal fun String.getWebLocale(): WebLocaleType {
    return when {
        this.equals("en-US", true) -> WebLocaleType.US
        this.equals("en-AU", true) -> WebLocaleType.AU
        this.equals("en-NZ", true) -> WebLocaleType.NZ
        this.equals("en-GB", true) -> WebLocaleType.UK
        this.equals("en-IE", true) -> WebLocaleType.IE
        this.equals("es-MX", true) -> WebLocaleType.MX
        this.equals("fr-CA", true) -> WebLocaleType.FR
        this.equals("sv-se", true) -> WebLocaleType.SV
        this.equals("de-at", true) -> WebLocaleType.AT
        this.equals("pl-pl", true) -> WebLocaleType.PL
        this.equals("no-no", true) -> WebLocaleType.NO
        this.equals("fi-fi", true) -> WebLocaleType.FI
        this.equals("nl-be", true) -> WebLocaleType.BE
        this.equals("cs-cz", true) -> WebLocaleType.CZ
        this.equals("en-za", true) -> WebLocaleType.ZA
        this.equals("es-es", true) -> WebLocaleType.ES
        this.equals("de-de", true) -> WebLocaleType.DE
        this.equals("en-ae", true) -> WebLocaleType.AE
        this.equals("nl-nl", true) -> WebLocaleType.NL
        this.equals("de-ch", true) -> WebLocaleType.CH
        this.equals("da-dk", true) -> WebLocaleType.DK
        else -> WebLocaleType.NONE
    }
}
