/*
 * Parcelable classification. writeToParcel writes the five items in fixed order, each behind a
 * presence int, then primary as a flag plus a value. CREATOR reads them back in the same order
 * through readItem, which consumes the flag and delegates to the item's CREATOR. The nested item
 * parcels only id and name.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One classification of a discovery entity (segment, genre, sub-genre, type, sub-type). Written
 * for this build from its maker, DiscoveryClassificationMapper.
 */
data class DiscoveryClassification(
    val segment: DiscoveryClassificationItem? = null,
    val genre: DiscoveryClassificationItem? = null,
    val subGenre: DiscoveryClassificationItem? = null,
    val type: DiscoveryClassificationItem? = null,
    val subType: DiscoveryClassificationItem? = null,
    val primary: Boolean? = null
) : Parcelable {

    override fun describeContents() = 0

    // Each nullable value is written with a leading presence flag (1 = present, 0 = null).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order (segment, genre, subGenre, type, subType) must match createFromParcel;
        // swapping two would shift every later read.
        listOf(segment, genre, subGenre, type, subType).forEach { item ->
            item?.run {
                dest.writeInt(1)
                // run makes this the item's own writeToParcel. A segment with id "a" and name null
                // therefore writes 1, "a", null; an absent one writes just 0.
                writeToParcel(dest, flags)
            } ?: dest.writeInt(0)
        }
        primary?.run {
            dest.writeInt(1)
            // primary takes two ints when present (false writes 1 then 0) and one int (0) when
            // null.
            dest.writeInt(if (this) 1 else 0)
        } ?: dest.writeInt(0)
    }

    /** A segment, genre or type: its id and name. */
    data class DiscoveryClassificationItem(
        val id: String? = null,
        val name: String? = null
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * id is written before name, matching the read order in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DiscoveryClassificationItem> {
                override fun createFromParcel(source: Parcel) =
                    DiscoveryClassificationItem(source.readString(), source.readString())

                override fun newArray(size: Int) = arrayOfNulls<DiscoveryClassificationItem?>(size)
            }
        }
    }

    companion object {
        /**
         * Consumes the presence int written by the outer writeToParcel; 0 means null and nothing
         * more is read for that item.
         */
        private fun readItem(source: Parcel) =
            if (source.readInt() == 0) null else DiscoveryClassificationItem.CREATOR.createFromParcel(source)

        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscoveryClassification> {
            // Kotlin evaluates named arguments in written order, so this listing order, not the
            // constructor's, fixes the read order. It matches writeToParcel.
            override fun createFromParcel(source: Parcel) = DiscoveryClassification(
                segment = readItem(source),
                genre = readItem(source),
                subGenre = readItem(source),
                type = readItem(source),
                subType = readItem(source),
                primary = if (source.readInt() == 0) null else source.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<DiscoveryClassification?>(size)
        }
    }
}
