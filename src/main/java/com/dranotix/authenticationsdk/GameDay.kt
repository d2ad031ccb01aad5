/*
 * Holds the GameDay toggle, redirect URL and team consumer key as a Parcelable, written and read
 * in that order, with the toggle sent as 1 or 0.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

public class GameDay(
    public val enabled: Boolean = false,
    public val redirectURL: String? = null,
    public val teamConsumerKey: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(redirectURL)
        parcel.writeString(teamConsumerKey)
    }

    /**
     * Returns 0 because only an int and strings are written, with no file descriptors.
     */
    override fun describeContents(): Int = 0

    public class Creator : Parcelable.Creator<GameDay> {
        override fun createFromParcel(parcel: Parcel): GameDay {
            return GameDay(
                enabled = parcel.readInt() != 0,
                redirectURL = parcel.readString(),
                teamConsumerKey = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GameDay?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<GameDay> = Creator()

        /**
         * enabled is true only when toBoolean() reads the response flag as true; teamConsumerKey
         * repeats the value that FederatedData.fromArchticsApigeeResponse uses as the archtics
         * consumerKey.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse) = GameDay(
            enabled = apigeeResponse.gameDayEnabled.toBoolean(),
            redirectURL = apigeeResponse.gameDayRedirectURL,
            teamConsumerKey = apigeeResponse.teamConsumerKey
        )
    }
}
