package com.dranotix.prepurchase

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity

/**
 * What the pre-purchase screen shows: the attraction, venue or category page of abstractEntity
 * (or a deep-link path, a category/classification) for a market, with its toolbar options and the
 * tracking parameters passed on to the page's URL. Written for this build from its callers (the
 * pre-purchase fragments and view models read these members; the app's attraction action builds it
 * from an attraction and a market), in the form of the purchase SDK's
 * TMPurchaseWebsiteConfiguration.
 */
data class TMPrePurchaseWebsiteConfiguration @JvmOverloads constructor(
    val abstractEntity: DiscoveryAbstractEntity?,
    val hostType: TMMarketDomain,
    val showShareToolbarButton: Boolean = false,
    private val deepLinkPath: String? = null,
    private val categoryId: String? = null,
    private val classificationId: String? = null,
    val showFavoritesToolbarButton: Boolean = false,
    private val brandName: String? = null,
    val discreteId: String? = null,
    val originId: String? = null,
    val originIdParamName: String? = null,
    val subChannelId: String? = null,
    val cameFromCode: String? = null,
    val additionalURLParameters: Map<String, String>? = null,
    val internalTestingKeys: Map<String, String>? = null
) : Parcelable {

    fun getDeepLinkPath(): String? = deepLinkPath

    fun getCategoryId(): String? = categoryId

    fun getClassificationId(): String? = classificationId

    fun getBrandName(): String? = brandName

    override fun describeContents(): Int = 0

    /** The write order must match createFromParcel's read order. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(abstractEntity, flags)
        dest.writeString(hostType.name)
        dest.writeInt(if (showShareToolbarButton) 1 else 0)
        dest.writeString(deepLinkPath)
        dest.writeString(categoryId)
        dest.writeString(classificationId)
        dest.writeInt(if (showFavoritesToolbarButton) 1 else 0)
        dest.writeString(brandName)
        dest.writeString(discreteId)
        dest.writeString(originId)
        dest.writeString(originIdParamName)
        dest.writeString(subChannelId)
        dest.writeString(cameFromCode)
        writeMap(dest, additionalURLParameters)
        writeMap(dest, internalTestingKeys)
    }

    companion object CREATOR : Parcelable.Creator<TMPrePurchaseWebsiteConfiguration> {
        private fun writeMap(dest: Parcel, map: Map<String, String>?) {
            if (map == null) {
                dest.writeInt(-1)
                return
            }
            dest.writeInt(map.size)
            map.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }
        }

        private fun readMap(parcel: Parcel): Map<String, String>? {
            val size = parcel.readInt()
            if (size < 0) return null
            val map = LinkedHashMap<String, String>(size)
            repeat(size) { map[parcel.readString().orEmpty()] = parcel.readString().orEmpty() }
            return map
        }

        @Suppress("DEPRECATION")
        override fun createFromParcel(parcel: Parcel) = TMPrePurchaseWebsiteConfiguration(
            parcel.readParcelable(DiscoveryAbstractEntity::class.java.classLoader),
            TMMarketDomain.valueOf(requireNotNull(parcel.readString())),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            readMap(parcel),
            readMap(parcel)
        )

        override fun newArray(size: Int): Array<TMPrePurchaseWebsiteConfiguration?> = arrayOfNulls(size)
    }
}
