/*
 * Carries the base SDK configuration as an Android Parcelable: fromApigeeResponse builds it from
 * an ApigeeService.ApigeeResponse, writeToParcel flattens it, and the nested Creator, exposed as
 * CREATOR, rebuilds it. Both directions walk the fields in one fixed order, so the parcel layout
 * is defined only by that order, and adding, removing or moving a field means changing
 * writeToParcel and createFromParcel together.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * Constructor defaults apply only to direct callers; fromApigeeResponse passes every argument, so
 * venueNextDisabled, for example, does not keep its default of true there.
 */
public class Base(
    val loginFlow: LoginFlow,
    val uwdKey: String? = null,
    val localeString: String? = "en-US",
    val quickLoginDisabled: Boolean = false,
    val venueNextDisabled: Boolean = true,
    val externalModulesEnabled: Boolean = false,
    val accountSwitchEnabled: Boolean = false,
    val barcodeV2Enabled: Boolean = false,
    val fanWalletEnabled: Boolean = false,
    val timePool: String? = null,
    val venueIdFilter: List<String>? = null,
    val attractionIdFilter: List<String>? = null,
    val logoURL: String? = null,
    val androidShowNewTicketsScreen: Boolean = false,
    val allowTeamToHostSystemExchange: Boolean = false,
    val assignFlowLearnMoreURLs: Map<String, String>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(loginFlow, flags)
        parcel.writeString(uwdKey)
        parcel.writeString(localeString)
        // Each boolean is written as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (quickLoginDisabled) 1 else 0)
        parcel.writeInt(if (venueNextDisabled) 1 else 0)
        parcel.writeInt(if (externalModulesEnabled) 1 else 0)
        parcel.writeInt(if (accountSwitchEnabled) 1 else 0)
        parcel.writeInt(if (barcodeV2Enabled) 1 else 0)
        parcel.writeInt(if (fanWalletEnabled) 1 else 0)
        parcel.writeString(timePool)
        // A null list written here reads back as null through createStringArrayList, so null and
        // empty filters stay distinct.
        parcel.writeStringList(venueIdFilter)
        parcel.writeStringList(attractionIdFilter)
        parcel.writeString(logoURL)
        parcel.writeInt(if (androidShowNewTicketsScreen) 1 else 0)
        parcel.writeInt(if (allowTeamToHostSystemExchange) 1 else 0)
        // The map goes out as a 0/1 presence int, then the entry count, then alternating key and
        // value strings; two entries give 1, 2, k1, v1, k2, v2.
        if (assignFlowLearnMoreURLs == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(assignFlowLearnMoreURLs.size)
            for ((key, value) in assignFlowLearnMoreURLs) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
    }

    override fun describeContents(): Int = 0

    public class Creator : Parcelable.Creator<Base> {
        override fun createFromParcel(parcel: Parcel): Base {
            // Reads values in exactly the order writeToParcel wrote them; the non-null assertion
            // on loginFlow throws if readParcelable returns null.
            return Base(
                loginFlow = parcel.readParcelable(Base::class.java.classLoader)!!,
                uwdKey = parcel.readString(),
                localeString = parcel.readString(),
                quickLoginDisabled = parcel.readInt() != 0,
                venueNextDisabled = parcel.readInt() != 0,
                externalModulesEnabled = parcel.readInt() != 0,
                accountSwitchEnabled = parcel.readInt() != 0,
                barcodeV2Enabled = parcel.readInt() != 0,
                fanWalletEnabled = parcel.readInt() != 0,
                timePool = parcel.readString(),
                venueIdFilter = parcel.createStringArrayList(),
                attractionIdFilter = parcel.createStringArrayList(),
                logoURL = parcel.readString(),
                androidShowNewTicketsScreen = parcel.readInt() != 0,
                allowTeamToHostSystemExchange = parcel.readInt() != 0,
                assignFlowLearnMoreURLs = if (parcel.readInt() == 0) null else {
                    val mapSize = parcel.readInt()
                    // LinkedHashMap keeps entries in parcel order, which is the iteration order of
                    // the map that was written.
                    val map = LinkedHashMap<String, String>(mapSize)
                    repeat(mapSize) {
                        // The key is read before the value, matching the writer; a null string in
                        // either slot throws.
                        map[parcel.readString()!!] = parcel.readString()!!
                    }
                    map
                }
            )
        }

        override fun newArray(size: Int): Array<Base?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Base> = Creator()

        /**
         * Each flag takes whatever toBoolean() yields. The id filters split on the exact separator
         * ", ", so "a, b,c" gives ["a", "b,c"], and a null id string gives a null filter.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse) = Base(
            loginFlow = LoginFlow.fromApigeeResponse(apigeeResponse),
            uwdKey = apigeeResponse.uwdKey,
            localeString = apigeeResponse.locale,
            quickLoginDisabled = apigeeResponse.disableQuickLogin.toBoolean(),
            venueNextDisabled = apigeeResponse.venueNextDisabled.toBoolean(),
            externalModulesEnabled = apigeeResponse.externalModulesEnabled.toBoolean(),
            accountSwitchEnabled = apigeeResponse.accountSwitchEnabled.toBoolean(),
            barcodeV2Enabled = apigeeResponse.enableBarcodeV2.toBoolean(),
            fanWalletEnabled = apigeeResponse.fanWalletEnabled.toBoolean(),
            timePool = apigeeResponse.timePool,
            venueIdFilter = apigeeResponse.teamVenueId?.split(", "),
            attractionIdFilter = apigeeResponse.teamAttractionId?.split(", "),
            logoURL = apigeeResponse.brandLogo,
            androidShowNewTicketsScreen = apigeeResponse.androidShowNewTicketsScreen.toBoolean(),
            allowTeamToHostSystemExchange = apigeeResponse.allowTeamToHostSystemExchange.toBoolean(),
            assignFlowLearnMoreURLs = apigeeResponse.assignFlowLearnMoreURLs
        )
    }
}
