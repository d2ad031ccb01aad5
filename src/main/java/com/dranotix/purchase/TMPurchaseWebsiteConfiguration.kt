/*
 * Holds the settings for opening an event's purchase website and carries them between Android
 * components as a Parcelable. The private Parcel constructor reads the fields in exactly the order
 * that writeToParcel writes them. Booleans travel as 1 or 0. Each map travels as a size followed
 * by key/value string pairs, and the nullable map is preceded by a presence flag. The CREATOR
 * companion rebuilds instances through the Parcel constructor.
 */
package com.dranotix.purchase

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Only this constructor accepts internalTestingKeys, and it has no default. The secondary
 * constructor fills it with an empty map and lists showShareToolbarButton before
 * showInfoToolbarButton, so positional calls map differently between the two and named arguments
 * are the dependable form.
 */
data class TMPurchaseWebsiteConfiguration(
    val eventId: String,
    val hostType: TMMarketDomain,
    val showNFLBranding: Boolean = false,
    val showResaleSoftLanding: Boolean = false,
    val showResaleMessageBanner: Boolean = false,
    val showInfoToolbarButton: Boolean = false,
    val showCalendarToolbarButton: Boolean = false,
    val showShareToolbarButton: Boolean = false,
    val watchListEnabled: Boolean = false,
    val additionalURLParameters: Map<String, String>? = null,
    val internalTestingKeys: Map<String, String>,
    val eventUrl: String? = null,
    val eventName: String? = null,
    val eventDateTime: String? = null,
    val attractionId: String? = null,
    val brandName: String? = null,
    val discreteId: String? = null,
    val originId: String? = null,
    val originIdParamName: String? = null,
    val subChannelId: String? = null,
    val cameFromCode: String? = null
) : Parcelable {

    // Convenience constructor that starts with no internal testing keys.
    constructor(
        eventId: String,
        hostType: TMMarketDomain,
        showNFLBranding: Boolean = false,
        showResaleSoftLanding: Boolean = false,
        showResaleMessageBanner: Boolean = false,
        showShareToolbarButton: Boolean = false,
        showInfoToolbarButton: Boolean = false,
        showCalendarToolbarButton: Boolean = false,
        watchListEnabled: Boolean = false,
        attractionId: String? = null,
        brandName: String? = null,
        discreteId: String? = null,
        cameFromCode: String? = null,
        eventUrl: String? = null,
        eventName: String? = null,
        eventDateTime: String? = null,
        subChannelId: String? = null,
        originId: String? = null,
        originIdParamName: String? = null,
        additionalURLParameters: Map<String, String>? = null
    ) : this(
        eventId,
        hostType,
        showNFLBranding,
        showResaleSoftLanding,
        showResaleMessageBanner,
        showInfoToolbarButton,
        showCalendarToolbarButton,
        showShareToolbarButton,
        watchListEnabled,
        additionalURLParameters,
        emptyMap(),
        eventUrl,
        eventName,
        eventDateTime,
        attractionId,
        brandName,
        discreteId,
        originId,
        originIdParamName,
        subChannelId,
        cameFromCode
    )

    /**
     * A null eventId or hostType in the parcel fails the !! check, and a hostType string that is
     * not a TMMarketDomain constant name makes valueOf throw.
     */
    private constructor(
        parcel: Parcel
    ) : this(
        parcel.readString()!!, //eventId
        TMMarketDomain.valueOf(parcel.readString()!!), //hostType
        parcel.readInt() != 0, //showNFLBranding
        parcel.readInt() != 0, //showResaleSoftLanding
        parcel.readInt() != 0, //showResaleMessageBanner
        parcel.readInt() != 0, //showInfoToolbarButton
        parcel.readInt() != 0, //showCalendarToolbarButton
        parcel.readInt() != 0, //showShareToolbarButton
        parcel.readInt() != 0, //watchListEnabled
        if (parcel.readInt() != 0) parcel.readInt().let { iterator -> //[additionalURLParameters]
            val map = LinkedHashMap<String, String>(iterator)
            // Reads exactly the number of pairs that was written; a count of 0 gives an empty map.
            for (i in 0..<iterator) {
                // The key is read before the value because Kotlin evaluates the index before the
                // assigned value, which matches the key-then-value write order.
                map[parcel.readString()!!] = parcel.readString()!!
            }
            map
        } else null,
        parcel.readInt().let { iterator -> //[internalTestingKeys]
            val map = LinkedHashMap<String, String>(iterator)
            // Unlike additionalURLParameters, this map has no presence flag, because
            // internalTestingKeys is never null.
            for (i in 0..<iterator) {
                map[parcel.readString()!!] = parcel.readString()!!
            }
            map
        },
        parcel.readString(), //eventUrl
        parcel.readString(), //eventName
        parcel.readString(), //eventDateTime
        parcel.readString(), //attractionId
        parcel.readString(), //brandName
        parcel.readString(), //discreteId
        parcel.readString(), //originId
        parcel.readString(), //originIdParamName
        parcel.readString(), //subChannelId
        parcel.readString() //cameFromCode
    )

    /**
     * Any field added, removed or reordered here must change identically in the Parcel
     * constructor, or every later read shifts onto the wrong data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventId)
        // The enum travels by constant name, which the reader turns back with
        // TMMarketDomain.valueOf.
        parcel.writeString(hostType.name)
        // The reader treats any nonzero int as true.
        parcel.writeInt(if (showNFLBranding) 1 else 0)
        parcel.writeInt(if (showResaleSoftLanding) 1 else 0)
        parcel.writeInt(if (showResaleMessageBanner) 1 else 0)
        parcel.writeInt(if (showInfoToolbarButton) 1 else 0)
        parcel.writeInt(if (showCalendarToolbarButton) 1 else 0)
        parcel.writeInt(if (showShareToolbarButton) 1 else 0)
        parcel.writeInt(if (watchListEnabled) 1 else 0)
        // For example, null is written as 0, and mapOf("a" to "b") is written as 1, 1, "a", "b".
        additionalURLParameters.also { //[additionalURLParameters].
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (entry in it.entries) {
                    parcel.writeString(entry.key)
                    parcel.writeString(entry.value)
                }
            }
        }
        internalTestingKeys.also { //[internalTestingKeys].
            parcel.writeInt(it.size)
            for (entry in it.entries) {
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        }
        // writeString accepts null and readString returns it, so the nullable strings need no
        // separate flag.
        parcel.writeString(eventUrl)
        parcel.writeString(eventName)
        parcel.writeString(eventDateTime)
        parcel.writeString(attractionId)
        parcel.writeString(brandName)
        parcel.writeString(discreteId)
        parcel.writeString(originId)
        parcel.writeString(originIdParamName)
        parcel.writeString(subChannelId)
        parcel.writeString(cameFromCode)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * A companion object named CREATOR compiles to a static CREATOR field, which is where Android
     * looks for the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<TMPurchaseWebsiteConfiguration> {

        override fun createFromParcel(parcel: Parcel): TMPurchaseWebsiteConfiguration =
            TMPurchaseWebsiteConfiguration(parcel)

        /**
         * Slots start as null until Android fills them.
         */
        override fun newArray(size: Int): Array<TMPurchaseWebsiteConfiguration?> =
            arrayOfNulls(size)
    }

}
