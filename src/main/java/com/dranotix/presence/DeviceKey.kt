/*
 * Pairs key id bytes with a signature algorithm name and makes them Parcelable. writeToParcel
 * writes the array and then the string, and CREATOR reads them back in that same order. equals and
 * hashCode compare the array by content, so two keys with equal bytes match in collections.
 */
package com.dranotix.presence

import android.os.Parcel
import android.os.Parcelable

data class DeviceKey(
    val id: ByteArray,
    val signatureAlgorithmName: String,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order here must match createFromParcel, which reads the array before the string.
        dest.writeByteArray(id)
        dest.writeString(signatureAlgorithmName)
    }

    // Arrays are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceKey

        if (!id.contentEquals(other.id)) return false
        if (signatureAlgorithmName != other.signatureAlgorithmName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.contentHashCode()
        result = 31 * result + signatureAlgorithmName.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<DeviceKey> {
        override fun createFromParcel(parcel: Parcel): DeviceKey =
            DeviceKey(
                parcel.createByteArray()!!,
                parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<DeviceKey?> = arrayOfNulls(size)
    }
}
