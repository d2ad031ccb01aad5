/*
 * Holds the client settings for a modern-accounts login and carries them between Android
 * components as a Parcelable. The companion factories build an instance from an
 * ApigeeService.ApigeeResponse, picking either the archtics-prefixed fields or the plain
 * modern-accounts fields. The secondary constructor and writeToParcel must read and write the
 * twelve values in the same order, because a Parcel keeps no field names. openId is the only
 * mutable field and no factory sets it, so it stays null until assigned and is then carried
 * through parceling.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * clientId and destinationClientId default to an empty string rather than null; the parcel
 * constructor relies on this when it asserts them non-null.
 */
class ModernAccountsData(
    val clientId: String = "",
    val destinationClientId: String = "",
    val mfaEnabled: Boolean = false,
    val mfaClientId: String? = null,
    val scope: String? = null,
    val siteToken: String? = null,
    val redirectScheme: String? = null,
    val visualPresets: String? = null,
    val integratorId: String? = null,
    val placementId: String? = null,
    val consumerKey: String? = null,
    var openId: String? = null
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them; mfaEnabled comes back from an
     * int where any nonzero value means true, and the !! on the first two reads throws if a null
     * string was written there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.clientId)
        parcel.writeString(this.destinationClientId)
        parcel.writeInt(if (this.mfaEnabled) 1 else 0)
        parcel.writeString(this.mfaClientId)
        parcel.writeString(this.scope)
        parcel.writeString(this.siteToken)
        parcel.writeString(this.redirectScheme)
        parcel.writeString(this.visualPresets)
        parcel.writeString(this.integratorId)
        parcel.writeString(this.placementId)
        parcel.writeString(this.consumerKey)
        parcel.writeString(this.openId)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Archtics flow: clientId comes from the archtics client id and destinationClientId from
         * the plain modern-accounts client id, each with null turned into an empty string;
         * mfaEnabled comes from mfaArchticsEnabled via toBoolean(), so only the text "true", in
         * any letter case, yields true.
         */
        internal fun fromArchticsApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): ModernAccountsData {
            return ModernAccountsData(
                clientId = apigeeResponse.archticsModernAccountsClientId.orEmpty(),
                destinationClientId = apigeeResponse.modernAccountsClientId.orEmpty(),
                mfaEnabled = apigeeResponse.mfaArchticsEnabled.toBoolean(),
                mfaClientId = apigeeResponse.mfaAndroidClientId,
                scope = apigeeResponse.archticsModernAccountsScope,
                siteToken = apigeeResponse.archticsModernAccountsIntSiteToken,
                redirectScheme = apigeeResponse.modernAccountsRedirectScheme,
                visualPresets = apigeeResponse.archticsModernAccountsVisualPresets,
                integratorId = apigeeResponse.archticsModernAccountsIntegratorId,
                placementId = apigeeResponse.archticsModernAccountsPlacementId,
                consumerKey = apigeeResponse.teamConsumerKey
            )
        }
        /**
         * Host flow: uses the non-archtics fields, leaves destinationClientId empty and takes the
         * host MFA flag and the host consumer key.
         */
        internal fun fromHostApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): ModernAccountsData {
            return ModernAccountsData(
                clientId = apigeeResponse.modernAccountsClientId.orEmpty(),
                destinationClientId = "",
                mfaEnabled = apigeeResponse.mfaHostEnabled.toBoolean(),
                mfaClientId = apigeeResponse.mfaAndroidClientId,
                scope = apigeeResponse.modernAccountsScope,
                siteToken = apigeeResponse.modernAccountsIntSiteToken,
                redirectScheme = apigeeResponse.modernAccountsRedirectScheme,
                visualPresets = apigeeResponse.modernAccountsVisualPresets,
                integratorId = apigeeResponse.modernAccountsIntegratorId,
                placementId = apigeeResponse.modernAccountsPlacementId,
                consumerKey = apigeeResponse.hostConsumerKey
            )
        }
        /**
         * Maps exactly the same response fields as fromHostApigeeResponse, so both give equal
         * results for the same response.
         */
        internal fun fromMfxApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): ModernAccountsData {
            return ModernAccountsData(
                clientId = apigeeResponse.modernAccountsClientId.orEmpty(),
                destinationClientId = "",
                mfaEnabled = apigeeResponse.mfaHostEnabled.toBoolean(),
                mfaClientId = apigeeResponse.mfaAndroidClientId,
                scope = apigeeResponse.modernAccountsScope,
                siteToken = apigeeResponse.modernAccountsIntSiteToken,
                redirectScheme = apigeeResponse.modernAccountsRedirectScheme,
                visualPresets = apigeeResponse.modernAccountsVisualPresets,
                integratorId = apigeeResponse.modernAccountsIntegratorId,
                placementId = apigeeResponse.modernAccountsPlacementId,
                consumerKey = apigeeResponse.hostConsumerKey
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ModernAccountsData> = object : Parcelable.Creator<ModernAccountsData> {
            override fun createFromParcel(parcel: Parcel): ModernAccountsData {
                return ModernAccountsData(parcel)
            }
            override fun newArray(size: Int): Array<ModernAccountsData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
