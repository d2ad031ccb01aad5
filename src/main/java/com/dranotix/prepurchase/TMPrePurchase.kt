/*
 * Holds the launch settings for the pre-purchase screens: environment, analytics and dismissal
 * flags, optional branding, and the Discovery API key. It hands those settings to the screens by
 * packing itself into a Bundle or Intent next to the other configuration objects. Every entry is
 * keyed by the fully qualified class name of its type, so the reading side must look values up by
 * those same class names. Because it is Parcelable, writeToParcel and CREATOR.createFromParcel
 * must keep the same field order.
 */
package com.dranotix.prepurchase

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.foundation.entity.TMAuthenticationParams

class TMPrePurchase(
    val environment: TMEnvironment = TMEnvironment.Production,
    val useDebugAnalytics: Boolean = false,
    val dismissUponCompletion: Boolean = true,
    val brandColor: Int? = null,
    val brandToolBarActionIcon: Int? = null,
    val discoveryAPIKey: String
) : Parcelable {

    /**
     * Convenience form that keeps useDebugAnalytics false and dismissUponCompletion true, and sets
     * both branding values.
     */
    constructor(
        environment: TMEnvironment,
        brandColor: Int,
        brandActionIcon: Int,
        discoApiKey: String
    ) : this(environment, false, true, brandColor, brandActionIcon, discoApiKey)

    /**
     * Like the constructor above, but with no toolbar action icon, so brandToolBarActionIcon stays
     * null.
     */
    constructor(
        environment: TMEnvironment,
        brandColor: Int,
        discoApiKey: String
    ) : this(environment, false, true, brandColor, null, discoApiKey)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the settings and the website configuration are included, so no entry is keyed by the
     * TMAuthenticationParams or TMPrePurchaseCountryConfiguration class names.
     */
    fun getPrePurchaseBundle(tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration): Bundle {
        return bundleOf(
            TMPrePurchase::class.java.name to this,
            TMPrePurchaseWebsiteConfiguration::class.java.name to tmPrePurchaseWebsiteConfiguration
        )
    }

    fun getPrePurchaseBundle(
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration,
        tmAuthenticationParams: TMAuthenticationParams,
        countrySelectorConfiguration: TMPrePurchaseCountryConfiguration
    ): Bundle {
        return bundleOf(
            TMPrePurchase::class.java.name to this,
            TMPrePurchaseWebsiteConfiguration::class.java.name to tmPrePurchaseWebsiteConfiguration,
            TMAuthenticationParams::class.java.name to tmAuthenticationParams,
            TMPrePurchaseCountryConfiguration::class.java.name to countrySelectorConfiguration
        )
    }

    /**
     * Only extras are set on the Intent; the caller must still give it a target component before
     * starting it.
     */
    fun getPrePurchaseIntent(tmPurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration) =
        Intent().apply {
            putExtra(TMPrePurchase::class.java.name, this@TMPrePurchase)
            putExtra(
                TMPrePurchaseWebsiteConfiguration::class.java.name,
                tmPurchaseWebsiteConfiguration
            )
        }

    /**
     * Layout: environment name, two booleans as 0/1, then a presence int followed by the value for
     * each nullable Int, then the API key.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(environment.name)
            writeInt(if (useDebugAnalytics) 1 else 0)
            writeInt(if (dismissUponCompletion) 1 else 0)
            // The presence marker keeps null apart from a real 0 colour: null writes just 0, while
            // 0xFF0000 writes 1 and then 0xFF0000.
            if (brandColor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(brandColor)
            }
            if (brandToolBarActionIcon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(brandToolBarActionIcon)
            }
            writeString(discoveryAPIKey)
        }
    }

    companion object CREATOR : Parcelable.Creator<TMPrePurchase> {
        /**
         * Kotlin evaluates the arguments left to right, which matches the write order. valueOf
         * throws on an unknown environment name, and requireNotNull throws if a string is missing.
         */
        override fun createFromParcel(parcel: Parcel) = TMPrePurchase(
            TMEnvironment.valueOf(requireNotNull(parcel.readString())),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            requireNotNull(parcel.readString())
        )

        override fun newArray(size: Int): Array<TMPrePurchase?> = arrayOfNulls(size)
    }
}
