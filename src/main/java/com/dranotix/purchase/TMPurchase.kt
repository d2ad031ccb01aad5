/*
 * Holds the configuration for the purchase SDK and carries it between Android components. It puts
 * itself into a Bundle or Intent extras keyed by class names, and serializes itself as a
 * Parcelable. writeToParcel and Creator.createFromParcel must handle the same fields in the same
 * order, including the presence flag written before the optional brand color.
 */
package com.dranotix.purchase

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.purchase.exception.TmInvalidConfigurationException

/**
 * Only the secondary constructor is public. The primary one is used by it and by the parcel
 * Creator.
 */
class TMPurchase internal constructor(
    val apiKey: String,
    val environment: TMEnvironment = TMEnvironment.Production,
    val useDebugAnalytics: Boolean = false,
    val disableUFCLoginManagement: Boolean = false,
    val dismissUponCompletion: Boolean = true,
    val brandColor: Int? = null,
    val purchaseUrlScheme: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TMPurchase> = Creator()
        /**
         * Scheme names that purchaseUrlScheme may not use. A null scheme passes the check.
         */
        private val reservedTMUrlScheme: List<String> = listOf("ticketmaster")
    }

    /**
     * Create an instance of TMPurchase SDK.
     *
     * @param apiKey            The TMPurchase api key
     * @param environment       The [TMEnvironment] to use for the SDK.
     * @param brandColor        The brand color
     * @param purchaseUrlScheme optional
     * @throws TmInvalidConfigurationException if [purchaseUrlScheme] is a reserved scheme name
     */
    @Throws(TmInvalidConfigurationException::class)
    constructor(
        apiKey: String,
        environment: TMEnvironment,
        brandColor: Int,
        purchaseUrlScheme: String? = null
    ) :
        this(
            apiKey = apiKey,
            environment = environment,
            useDebugAnalytics = false,
            disableUFCLoginManagement = false,
            dismissUponCompletion = true,
            brandColor = brandColor,
            purchaseUrlScheme = purchaseUrlScheme
        ) {

        // This runs after delegation, so the object is built first and then rejected.
        // List.contains matches exactly and is case-sensitive, so "Ticketmaster" is accepted.
        if (reservedTMUrlScheme.contains(purchaseUrlScheme)) {
            throw TmInvalidConfigurationException(
                "$purchaseUrlScheme is reserved scheme name."
            )
        }
    }

    override fun describeContents(): Int = 0


    fun getPurchaseBundle(
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        tmAuthenticationParams: TMAuthenticationParams
    ): Bundle {

        // Each value is stored under its class's fully qualified name, so the reader must use the
        // same keys.
        return bundleOf(
            TMPurchase::class.java.name to this,
            TMPurchaseWebsiteConfiguration::class.java.name to tmPurchaseWebsiteConfiguration,
            TMAuthenticationParams::class.java.name to tmAuthenticationParams
        )
    }

    /**
     * Unlike getPurchaseBundle, the intent carries no authentication params, and the returned
     * Intent has no target set.
     */
    fun getPurchaseIntent(tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration): Intent {

        val intent = Intent()
        intent.putExtra(TMPurchase::class.java.name, this)
        intent.putExtra(
            TMPurchaseWebsiteConfiguration::class.java.name,
            tmPurchaseWebsiteConfiguration
        )

        return intent
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(apiKey)
        dest.writeString(environment.name)
        dest.writeInt(if (useDebugAnalytics) 1 else 0)
        dest.writeInt(if (disableUFCLoginManagement) 1 else 0)
        dest.writeInt(if (dismissUponCompletion) 1 else 0)
        // Writes 1 followed by the color when brandColor is set, or a lone 0 when it is null. A
        // set color therefore takes two ints and an absent one takes one.
        dest.writeInt(brandColor?.let { 1 } ?: 0)
        brandColor?.let { dest.writeInt(it) }
        dest.writeString(purchaseUrlScheme)
    }

    internal class Creator : Parcelable.Creator<TMPurchase> {
        override fun newArray(size: Int): Array<out TMPurchase?> = arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel): TMPurchase {
            // The non-null assertions rely on the strings written by writeToParcel. A name with no
            // matching TMEnvironment constant makes valueOf throw IllegalArgumentException.
            val apiKey = parcel.readString()!!
            val environment = TMEnvironment.valueOf(parcel.readString()!!)
            val useDebugAnalytics = parcel.readInt() != 0
            val disableUFCLoginManagement = parcel.readInt() != 0
            val dismissUponCompletion = parcel.readInt() != 0
            // Reads the presence flag, then reads the color only when the flag is non-zero,
            // mirroring the two-step write.
            val brandColor = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
            val purchaseUrlScheme = parcel.readString()
            return TMPurchase(
                apiKey = apiKey,
                environment = environment,
                useDebugAnalytics = useDebugAnalytics,
                disableUFCLoginManagement = disableUFCLoginManagement,
                dismissUponCompletion = dismissUponCompletion,
                brandColor = brandColor,
                purchaseUrlScheme = purchaseUrlScheme
            )
        }
    }
}
