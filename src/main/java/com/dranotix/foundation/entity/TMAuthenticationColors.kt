/*
 * Holds a Material palette as twelve ARGB colour ints plus a light flag so that it can travel in a
 * Parcel. writeToParcel writes the fields in declaration order, and Creator.createFromParcel reads
 * them back in that same order. The CREATOR companion field is what the Android framework uses to
 * rebuild instances. Adding, removing or reordering a field means changing both sides together, or
 * every later value lands in the wrong property.
 */
package com.dranotix.foundation.entity

import android.os.Parcel
import android.os.Parcelable

data class TMAuthenticationColors(
    val primary: Int,
    val primaryVariant: Int,
    val secondary: Int,
    val secondaryVariant: Int,
    val background: Int,
    val surface: Int,
    val error: Int,
    val onPrimary: Int,
    val onSecondary: Int,
    val onBackground: Int,
    val onSurface: Int,
    val onError: Int,
    val isLight: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(primary)
        dest.writeInt(primaryVariant)
        dest.writeInt(secondary)
        dest.writeInt(secondaryVariant)
        dest.writeInt(background)
        dest.writeInt(surface)
        dest.writeInt(error)
        dest.writeInt(onPrimary)
        dest.writeInt(onSecondary)
        dest.writeInt(onBackground)
        dest.writeInt(onSurface)
        dest.writeInt(onError)
        // The Boolean is stored as an Int, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        dest.writeInt(if (isLight) 1 else 0)
    }

    class Creator : Parcelable.Creator<TMAuthenticationColors> {
        /**
         * Kotlin evaluates these arguments in the order written, so the listing order must match
         * the write order, not the parameter names.
         */
        final override fun createFromParcel(parcel: Parcel) = TMAuthenticationColors(
            primary = parcel.readInt(),
            primaryVariant = parcel.readInt(),
            secondary = parcel.readInt(),
            secondaryVariant = parcel.readInt(),
            background = parcel.readInt(),
            surface = parcel.readInt(),
            error = parcel.readInt(),
            onPrimary = parcel.readInt(),
            onSecondary = parcel.readInt(),
            onBackground = parcel.readInt(),
            onSurface = parcel.readInt(),
            onError = parcel.readInt(),
            isLight = parcel.readInt() != 0
        )

        final override fun newArray(size: Int): Array<TMAuthenticationColors?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TMAuthenticationColors> = Creator()
    }
}
