/*
 * Carries two optional URL strings, built from an ApigeeResponse or rebuilt from a Parcel so they
 * can pass between Android components; writeToParcel and CREATOR must use the same field order.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

class LaunchAction(
    val typeOfLaunchActionUrlViewer: String? = null,
    val webviewURL: String? = null,
): Parcelable {

    companion object {
        /**
         * The response's launchURL fills typeOfLaunchActionUrlViewer.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse) =
            LaunchAction(
                typeOfLaunchActionUrlViewer = apigeeResponse.launchURL,
                webviewURL = apigeeResponse.webviewURL
            )

        @JvmField
        val CREATOR: Parcelable.Creator<LaunchAction> = object : Parcelable.Creator<LaunchAction> {
            override fun createFromParcel(parcel: Parcel): LaunchAction {
                // Reads in the order writeToParcel writes, typeOfLaunchActionUrlViewer then
                // webviewURL; changing either side alone swaps the two values.
                return LaunchAction(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<LaunchAction?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        // Zero flags no special contents such as file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(typeOfLaunchActionUrlViewer)
        dest.writeString(webviewURL)
    }
}
