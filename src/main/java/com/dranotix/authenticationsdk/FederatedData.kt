/*
 * Holds one set of federated login credentials, namely consumer key, secret, redirect URL and API
 * key, as a Parcelable written and read as four strings in that order. Two factories fill it from
 * different fields of the same ApigeeService.ApigeeResponse. Federated embeds both results,
 * writing them through writeToParcel and reading them through CREATOR.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

public class FederatedData(
    public val consumerKey: String? = null,
    public val consumerSecret: String? = null,
    public val redirectURL: String? = null,
    public val apiKey: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(consumerKey)
        parcel.writeString(consumerSecret)
        parcel.writeString(redirectURL)
        parcel.writeString(apiKey)
    }

    override fun describeContents(): Int = 0

    public class Creator : Parcelable.Creator<FederatedData> {
        override fun createFromParcel(parcel: Parcel): FederatedData {
            return FederatedData(
                consumerKey = parcel.readString(),
                consumerSecret = parcel.readString(),
                redirectURL = parcel.readString(),
                apiKey = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FederatedData?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<FederatedData> = Creator()

        /**
         * Uses the team-prefixed response fields; teamConsumerKey is the same field that
         * GameDay.fromApigeeResponse reads.
         */
        internal fun fromArchticsApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse) = FederatedData(
            consumerKey = apigeeResponse.teamConsumerKey,
            consumerSecret = apigeeResponse.teamConsumerSecret,
            redirectURL = apigeeResponse.teamRedirectURL,
            apiKey = apigeeResponse.teamApiKey
        )

        /**
         * Uses the host-prefixed fields and supplies no API key, so apiKey is always null here and
         * reads back as null after parcelling.
         */
        internal fun fromHostApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse) = FederatedData(
            consumerKey = apigeeResponse.hostConsumerKey,
            consumerSecret = apigeeResponse.hostConsumerSecret,
            redirectURL = apigeeResponse.hostRedirectURL,
            apiKey = null
        )
    }
}
