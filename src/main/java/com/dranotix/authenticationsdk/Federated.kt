/*
 * Groups the host and archtics FederatedData credentials with a locale as a Parcelable. Each
 * nested FederatedData is written inline after a 0/1 presence int rather than through
 * writeParcelable. The Creator reads it back by calling FederatedData.CREATOR directly, so the
 * sequence host, archtics, locale must stay the same on both sides.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

public class Federated(
    public val host: FederatedData? = null,
    public val archtics: FederatedData? = null,
    public val locale: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A lone 0 marks a null entry, and the reader then goes straight to the next field.
        if (host == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            host.writeToParcel(parcel, flags)
        }
        if (archtics == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            archtics.writeToParcel(parcel, flags)
        }
        parcel.writeString(locale)
    }

    override fun describeContents(): Int = 0

    public class Creator : Parcelable.Creator<Federated> {
        override fun createFromParcel(parcel: Parcel): Federated {
            return Federated(
                host = if (parcel.readInt() == 0) null else FederatedData.CREATOR.createFromParcel(parcel),
                archtics = if (parcel.readInt() == 0) null else FederatedData.CREATOR.createFromParcel(parcel),
                locale = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Federated?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Federated> = Creator()

        /**
         * Both entries are always built here and are never null; the host entry has no apiKey.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse) = Federated(
            host = FederatedData.fromHostApigeeResponse(apigeeResponse),
            archtics = FederatedData.fromArchticsApigeeResponse(apigeeResponse),
            locale = apigeeResponse.locale
        )
    }
}
