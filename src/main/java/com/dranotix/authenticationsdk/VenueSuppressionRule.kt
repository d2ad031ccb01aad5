package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * One venue ticket-suppression rule of the client configuration: the venues (discovery ids) whose
 * tickets open in another app (appName, appUrl). Written for this build from its callers
 * (ConfigManager, GetVenueSuppressionUseCase); the response's nested "venueIds.discovery" list is
 * flattened into venueDiscoveryIds.
 */
class VenueSuppressionRule(
    val ruleIdentifier: String,
    val appName: String? = null,
    val appUrl: String? = null,
    val venueDiscoveryIds: List<String>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ruleIdentifier)
        parcel.writeString(appName)
        parcel.writeString(appUrl)
        parcel.writeStringList(venueDiscoveryIds)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VenueSuppressionRule> {
            override fun createFromParcel(source: Parcel) = VenueSuppressionRule(
                ruleIdentifier = source.readString().orEmpty(),
                appName = source.readString(),
                appUrl = source.readString(),
                venueDiscoveryIds = source.createStringArrayList()
            )

            override fun newArray(size: Int): Array<VenueSuppressionRule?> = arrayOfNulls(size)
        }

        internal fun fromApigeeRule(rule: ApigeeService.VenueSuppressionRule) = VenueSuppressionRule(
            ruleIdentifier = rule.ruleIdentifier,
            appName = rule.appName,
            appUrl = rule.appUrl,
            venueDiscoveryIds = rule.venueDiscoveryIds?.discovery
        )
    }
}
