/*
 * Holds process-wide SDK state in a singleton that the view models read and write: market domain,
 * member info, auth token, location listener, page-load counters and flags. launchPrePurchaseSDK
 * starts the given activity with both configurations as intent extras, keyed by their class names.
 * The market helpers map a country code to a domain, and a domain to a discovery API name or
 * language tag.
 */
package com.dranotix.prepurchase.viewmodel

import android.content.Context
import android.content.Intent
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.discoveryapi.utils.updateMemberInfo
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.data.DiscoveryWebPageLoads
import com.dranotix.prepurchase.internal.LocationMarketModel
import java.util.Locale

object PrePurchaseSDK {
    var locationlistener: LocationUpdate? = null
        /**
         * Only code inside this object can change the listener, through registerLocationListener
         * and destroyPrePurchase.
         */
        private set
    var memberInfo : MemberInfo? = null
    var currentMarketDomain = TMMarketDomain.US
    var locationMarketModel: LocationMarketModel? = null
    private var authToken : String? = null
    var currentLocationPayload : String? = null
    var isDiscoveryHomeScreen = false
    var pageLoadCount = 0
    var pageLoadCountLimit = DiscoveryWebPageLoads.DEFAULT
    var launchingNonDiscoveryHomeScreen = false
    var isForced = false
    var isDebug = false
    var wasOneTrustInitialized = false

    // True when the host application is one of the Ticketmaster apps
    internal fun checkIfTmApp(context: Context): Boolean {
        return ("com.dranotix.mobile.android.na".equals(
            context.applicationInfo.packageName,
            true
        ) ||
                "com.dranotix.purchase".equals(
                    context.applicationInfo.packageName,
                    true
                ))
    }

    /**
     * Clears only the listener, member info and token; market domain, counters and flags keep
     * their values.
     */
    fun destroyPrePurchase() {
        locationlistener = null
        memberInfo = null
        authToken = null
    }

    fun registerLocationListener(locationListener: LocationUpdate) {
        locationlistener = locationListener
    }

    fun launchPrePurchaseSDK(
        context: Context,
        tmPrePurchase: TMPrePurchase,
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration,
        activity: Class<*>
    ) {
        val tmIntent = Intent(context, activity)
        tmIntent.putExtra(TMPrePurchase::class.java.name, tmPrePurchase)
        tmIntent.putExtra(
            TMPrePurchaseWebsiteConfiguration::class.java.name,
            tmPrePurchaseWebsiteConfiguration
        )
        // NEW_TASK lets a non-activity context start the activity; CLEAR_TOP closes any activities
        // above an existing instance in the task.
        tmIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(tmIntent)
    }

    /**
     * Joins the device language with the lowercased domain text, for example language fr and a
     * domain printing as CA give fr-ca.
     */
    fun getLanguageParam() = "${Locale.getDefault().language}-${currentMarketDomain.toString().lowercase(Locale.ROOT)}"

    /**
     * Matching ignores case, and any unlisted code falls back to US, including an empty string or
     * GB, which does not map to UK.
     */
    fun getMarketDomain(country: String) : TMMarketDomain {
        when(country.lowercase(Locale.ROOT)) {
            "ca" -> return TMMarketDomain.CA
            "uk" -> return TMMarketDomain.UK
            "ie" -> return TMMarketDomain.IE
            "au" -> return TMMarketDomain.AU
            "nz" -> return TMMarketDomain.NZ
            "mx" -> return TMMarketDomain.MX
        }
        return TMMarketDomain.US
    }

    internal fun getDiscoveryAPIDomain(): String {
        // UK and IE share the UK name; every other market gets the US one.
        return when(currentMarketDomain) {
            TMMarketDomain.UK,
            TMMarketDomain.IE -> {
                    "ticketmaster-uk"
            }
            else -> {
                "ticketmaster-us"
            }
        }
    }

    internal fun setAutToken(authToken: String?) {
        // With no member info set, only the stored token changes.
        PrePurchaseSDK.authToken = authToken
        PrePurchaseSDK.memberInfo?.updateMemberInfo(authToken)
    }
}
