/*
 * Holds per-country event counts plus a total so they can pass between Android components as a
 * Parcelable. writeToParcel emits the 22 counts as plain ints in declaration order. The Parcel
 * constructor, reached through CREATOR.createFromParcel, reads them back in that same order, so
 * both lists must change together.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Every count defaults to 0. The total is stored and carried as given, because nothing here
 * derives it from the per-country fields.
 */
data class CountryEventCount(
    val usEventCount: Int = 0,
    val ukEventCount: Int = 0,
    val caEventCount: Int = 0,
    val ieEventCount: Int = 0,
    val auEventCount: Int = 0,
    val nzEventCount: Int = 0,
    val mxEventCount: Int = 0,
    val beEventCount: Int = 0,
    val czEventCount: Int = 0,
    val dkEventCount: Int = 0,
    val deEventCount: Int = 0,
    val esEventCount: Int = 0,
    val nlEventCount: Int = 0,
    val noEventCount: Int = 0,
    val atEventCount: Int = 0,
    val plEventCount: Int = 0,
    val zaEventCount: Int = 0,
    val fiEventCount: Int = 0,
    val seEventCount: Int = 0,
    val chEventCount: Int = 0,
    val aeEventCount: Int = 0,
    val total: Int = 0
) : Parcelable {

    /**
     * Reads are positional: the nth readInt fills the nth constructor parameter. Adding a field
     * anywhere means inserting a read at the matching spot here and a write at the same spot in
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * No presence markers are needed because every field is a non-null Int, so the payload is
     * always exactly 22 ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(usEventCount)
        dest.writeInt(ukEventCount)
        dest.writeInt(caEventCount)
        dest.writeInt(ieEventCount)
        dest.writeInt(auEventCount)
        dest.writeInt(nzEventCount)
        dest.writeInt(mxEventCount)
        dest.writeInt(beEventCount)
        dest.writeInt(czEventCount)
        dest.writeInt(dkEventCount)
        dest.writeInt(deEventCount)
        dest.writeInt(esEventCount)
        dest.writeInt(nlEventCount)
        dest.writeInt(noEventCount)
        dest.writeInt(atEventCount)
        dest.writeInt(plEventCount)
        dest.writeInt(zaEventCount)
        dest.writeInt(fiEventCount)
        dest.writeInt(seEventCount)
        dest.writeInt(chEventCount)
        dest.writeInt(aeEventCount)
        dest.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountryEventCount> {
        override fun createFromParcel(parcel: Parcel): CountryEventCount {
            return CountryEventCount(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, for the framework to fill with
         * instances it builds through createFromParcel.
         */
        override fun newArray(size: Int): Array<CountryEventCount?> {
            return arrayOfNulls(size)
        }
    }
}
