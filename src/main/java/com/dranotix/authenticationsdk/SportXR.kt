/*
 * Holds the settings for a SportXR login and passes them between Android components as a
 * Parcelable data class. fromApigeeResponse derives the client name and the redirect URI from the
 * response. The parcel constructor and writeToParcel keep the seven fields in one shared order.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

data class SportXR(
    val consumerKey: String? = null,
    val redirectScheme: String? = null,
    val tenantId: String? = null,
    val scope: String? = null,
    val cookieName: String? = null,
    val clientName: String? = null,
    val cookieDomains: List<String>? = null
) : Parcelable {
    /**
     * cookieDomains is read back as an ArrayList from what writeStringList wrote, and a null list
     * that was written stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(consumerKey)
        parcel.writeString(redirectScheme)
        parcel.writeString(tenantId)
        parcel.writeString(scope)
        parcel.writeString(cookieName)
        parcel.writeString(clientName)
        parcel.writeStringList(cookieDomains)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): SportXR {
            // Removes every "tenant:" occurrence from the tenant id, so "tenant:abc" gives "abc";
            // a missing tenant id gives an empty string.
            val clientName = apigeeResponse.sportXRTenantId?.replace("tenant:", "") ?: ""
            val redirectUri = "${apigeeResponse.sportXRRedirectScheme}://login"
            return SportXR(
                consumerKey = apigeeResponse.sportXRConsumerKey,
                redirectScheme = redirectUri,
                tenantId = apigeeResponse.sportXRTenantId,
                scope = apigeeResponse.sportXRScope,
                cookieName = apigeeResponse.sportXRCookieName,
                clientName = clientName,
                cookieDomains = apigeeResponse.sportXRCookieDomains
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SportXR> {
            override fun createFromParcel(parcel: Parcel): SportXR {
                return SportXR(parcel)
            }

            override fun newArray(size: Int): Array<SportXR?> {
                return arrayOfNulls(size)
            }
        }
    }
}
