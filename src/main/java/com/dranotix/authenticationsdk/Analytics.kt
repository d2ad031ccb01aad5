/*
 * Holds analytics batching settings (enabled flag, batch size, batch time) as a Parcelable, and
 * can build them from the Apigee configuration response. Parceling writes the flag as an int, then
 * the two numbers, and CREATOR reads them back in that order.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable

import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

class Analytics(
    val enabled: Boolean = false,
    val batchSize: Int = 30,
    val batchTime: Int = 300
) : Parcelable {
    companion object {
        /**
         * batchTime is not read from the response; it is always 300, the same as the constructor
         * default.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): Analytics =
            Analytics(
                apigeeResponse.analyticsEnabled.toBoolean(),
                apigeeResponse.analyticsBatchSize,
                300
            )

        @JvmField
        val CREATOR = object : Parcelable.Creator<Analytics> {
            override fun createFromParcel(source: Parcel): Analytics = Analytics(
                source.readInt() != 0,
                source.readInt(),
                source.readInt()
            )

            override fun newArray(size: Int): Array<Analytics?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The flag is stored as 1 or 0; createFromParcel treats any nonzero int as true.
            writeInt(if (enabled) 1 else 0)
            writeInt(batchSize)
            writeInt(batchTime)
        }
    }
}
