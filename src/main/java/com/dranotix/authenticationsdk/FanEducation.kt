/*
 * Holds fan education display settings, two optional hex colour strings and two tip toggles, as a
 * Parcelable built from an ApigeeService.ApigeeResponse. writeToParcel and the nested Creator must
 * agree on the order tint, background, transfer tip, resale tip.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

public class FanEducation(
    public val hexTintColor: String? = null,
    public val hexBackgroundColor: String? = null,
    public val transferTipEnabled: Boolean = true,
    public val resaleTipEnabled: Boolean = true
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hexTintColor)
        parcel.writeString(hexBackgroundColor)
        // Toggles travel as 1 or 0, and any non-zero int reads back as true.
        parcel.writeInt(if (transferTipEnabled) 1 else 0)
        parcel.writeInt(if (resaleTipEnabled) 1 else 0)
    }

    override fun describeContents(): Int = 0

    public class Creator : Parcelable.Creator<FanEducation> {
        override fun createFromParcel(parcel: Parcel): FanEducation {
            return FanEducation(
                hexTintColor = parcel.readString(),
                hexBackgroundColor = parcel.readString(),
                transferTipEnabled = parcel.readInt() != 0,
                resaleTipEnabled = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FanEducation?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<FanEducation> = Creator()

        /**
         * Both toggles default to true in the constructor, but here they come from toBoolean(), so
         * a response value that toBoolean() does not read as true turns the tip off.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse) = FanEducation(
            hexTintColor = apigeeResponse.fanEducationTintColor,
            hexBackgroundColor = apigeeResponse.fanEducationBackgroundColor,
            transferTipEnabled = apigeeResponse.transferTipEnabled.toBoolean(),
            resaleTipEnabled = apigeeResponse.resaleTipEnabled.toBoolean()
        )
    }
}
