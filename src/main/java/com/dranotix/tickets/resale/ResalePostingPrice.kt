/*
 * Holds a resale price as currency, amount text and amount in cents; it is filled from JSON by
 * field name and passed between components as a Parcel.
 */
package com.dranotix.tickets.resale

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResalePostingPrice(

    @field:SerializedName("currency")
    var mCurrency: String? = null,

    @field:SerializedName("amount")
    var mAmount: String? = null,

    @field:SerializedName("amountInCents")
    var mAmountInCents: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the same order createFromParcel reads them back; reordering either
     * side would shift values into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mCurrency)
        dest.writeString(mAmount)
        dest.writeInt(mAmountInCents)
    }

    companion object CREATOR : Parcelable.Creator<ResalePostingPrice> {
        override fun createFromParcel(parcel: Parcel): ResalePostingPrice {
            return ResalePostingPrice(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ResalePostingPrice?> {
            return arrayOfNulls(size)
        }
    }
}
