/*
 * Parcelable model of a sub category with nullable url, name and id, which writeToParcel writes in
 * that order and Creator reads back in the same order, so any change to one side must be made on
 * the other.
 */
package com.dranotix.discoveryapi.models.category

import android.os.Parcel
import android.os.Parcelable

/** Represents a single Sub Category */
data class SubCategory(val url: String?, val name: String?, val id: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeString(name)
        writeString(id)
    }

    class Creator : Parcelable.Creator<SubCategory> {
        /**
         * Each nullable field that was written as null comes back as null.
         */
        override fun createFromParcel(source: Parcel): SubCategory = SubCategory(
            source.readString(),
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<SubCategory?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubCategory> = Creator()
    }
}
