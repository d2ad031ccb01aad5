package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * Configuration object for Multi-Factor Authentication (MFA) settings.
 *
 * This class encapsulates all the configuration parameters needed to initialize
 * and customize MFA flows within the Authentication SDK.
 *
 * @param language The language code for MFA UI (e.g., "en", "es", "fr")
 * @param mfaHostEnabled Whether Host MFA is enabled
 * @param mfaArchticsEnabled Whether Archtics MFA is enabled
 * @param mfaMicroflexEnabled Whether Microflex MFA is enabled
 * @param mfaAndroidClientId Android client ID for MFA
 * @param modernAccountsIntSiteToken Site token for Modern Accounts integration
 * @param modernAccountsVisualPresets Visual presets for Modern Accounts UI
 * @param mfaBarcodeEnabled Whether barcode MFA is enabled
 */
class MFAConfiguration(
    val language: String? = null,
    val mfaHostEnabled: Boolean = false,
    val mfaArchticsEnabled: Boolean = false,
    val mfaMicroflexEnabled: Boolean = false,
    val mfaAndroidClientId: String? = null,
    val modernAccountsIntSiteToken: String? = null,
    val modernAccountsVisualPresets: String? = null,
    val mfaBarcodeEnabled: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MFAConfiguration> {
            // Reads fields in exactly the order writeToParcel writes them; reordering either side
            // shifts every later value. Booleans arrive as ints, and any non-zero value is true.
            override fun createFromParcel(parcel: Parcel): MFAConfiguration {
                return MFAConfiguration(
                    language = parcel.readString(),
                    mfaHostEnabled = parcel.readInt() != 0,
                    mfaArchticsEnabled = parcel.readInt() != 0,
                    mfaMicroflexEnabled = parcel.readInt() != 0,
                    mfaAndroidClientId = parcel.readString(),
                    modernAccountsIntSiteToken = parcel.readString(),
                    modernAccountsVisualPresets = parcel.readString(),
                    mfaBarcodeEnabled = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<MFAConfiguration?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Maps the fetched configuration field by field. Each flag is on only when its text is
         * "true" in any letter case; null or other text leaves it false.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): MFAConfiguration {
            return MFAConfiguration(
                language = apigeeResponse.locale,
                mfaHostEnabled = apigeeResponse.mfaHostEnabled.toBoolean(),
                mfaArchticsEnabled = apigeeResponse.mfaArchticsEnabled.toBoolean(),
                mfaMicroflexEnabled = apigeeResponse.mfaMicroflexEnabled.toBoolean(),
                mfaAndroidClientId = apigeeResponse.mfaAndroidClientId,
                modernAccountsIntSiteToken = apigeeResponse.modernAccountsIntSiteToken,
                modernAccountsVisualPresets = apigeeResponse.modernAccountsVisualPresets,
                mfaBarcodeEnabled = apigeeResponse.mfaBarcodeEnabled.toBoolean()
            )
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Order: language, three flags, client ID, site token, presets, barcode flag. Null strings
     * survive the round trip; flags are written as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeInt(if (mfaHostEnabled) 1 else 0)
        parcel.writeInt(if (mfaArchticsEnabled) 1 else 0)
        parcel.writeInt(if (mfaMicroflexEnabled) 1 else 0)
        parcel.writeString(mfaAndroidClientId)
        parcel.writeString(modernAccountsIntSiteToken)
        parcel.writeString(modernAccountsVisualPresets)
        parcel.writeInt(if (mfaBarcodeEnabled) 1 else 0)
    }
}
