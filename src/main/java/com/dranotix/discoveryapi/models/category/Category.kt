package com.dranotix.discoveryapi.models.category

import android.os.Parcel
import android.os.Parcelable

/**
 * Model to represent a Category
 *
 * @property id unique identifier for the Category
 * @property name name of the Category
 * @property url url of the Category
 * @property cityName name of the city that this category is in
 * @property cityImageSmall small url image to represent the City
 * @property cityImageLarge large url image to represent the City
 * @property categories full list of categories contained within this City
 * @property cityMajorCategoryId identifier of the major category of the city
 * @property cityMinorCategoryId identifier of the minor category of the city
 */
data class Category(
    val id: String?,
    val name: String?,
    val url: String?,
    val cityName: String? = null,
    val cityImageSmall: String? = null,
    val cityImageLarge: String? = null,
    val categories: List<CityMajorCategory>? = null,
    val cityMajorCategoryId: String? = null,
    val cityMinorCategoryId: String? = null
) : Parcelable {

    // city category attributes
    val cityMajorCategory: String get() = findMajorCategory()?.name ?: ""

    /**
     * Returns the first entry whose id equals cityMajorCategoryId, or null when categories is null
     * or nothing matches. Entry ids are non-null, so a null cityMajorCategoryId never matches.
     */
    private fun findMajorCategory() = categories?.firstOrNull {
        it.id == cityMajorCategoryId
    }

    /**
     * Minor categories are searched only inside the matched major category, and the result is
     * empty when either lookup fails.
     */
    val cityMinorCategory: String
        get() = findMajorCategory()?.minorCategories?.firstOrNull {
            it.id == cityMinorCategoryId
        }?.name ?: ""

    /**
     * A non-empty minor id takes precedence over the major id, even when its name lookup yields an
     * empty string.
     */
    val fullCityName: String
        get() = when {
            !cityMinorCategoryId.isNullOrEmpty() -> "$cityName $cityMinorCategory"
            !cityMajorCategoryId.isNullOrEmpty() -> "$cityName $cityMajorCategory"
            else -> cityName ?: ""
        }

    /**
     * represents a category that is contained within a city
     * some city categories are divided into sub categories e.g. where
     * category Sport could be divided into Football, Basketball, Baseball.
     * Each City category can also contain minor categories
     * e.g. Football, Basketball, Golf, Baseball within a category Sport
     */
    data class CityMajorCategory(
        val id: String = "",
        val name: String = "",
        val minorCategories: List<CityMinorCategory> = listOf()
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes id, name, then a size prefix followed by each minor category; Creator reads in
         * exactly this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeInt(minorCategories.size)
            minorCategories.forEach { it.writeToParcel(dest, flags) }
        }

        class Creator : Parcelable.Creator<CityMajorCategory> {
            override fun createFromParcel(source: Parcel): CityMajorCategory {
                // Both strings are asserted non-null, which matches writeToParcel always writing
                // non-null id and name. A null string in the parcel throws here.
                return CityMajorCategory(
                    source.readString()!!,
                    source.readString()!!,
                    run {
                        // size-prefixed list of minor categories
                        val size = source.readInt()
                        // The size must be read before the items, since writeToParcel writes the
                        // count ahead of them.
                        ArrayList<CityMinorCategory>(size).apply {
                            repeat(size) { add(CityMinorCategory.CREATOR.createFromParcel(source)) }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<CityMajorCategory?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<CityMajorCategory> = Creator()
        }
    }

    /**
     * data representing a minor category part of a city tree
     */
    data class CityMinorCategory(val id: String = "", val name: String = "") : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
        }

        class Creator : Parcelable.Creator<CityMinorCategory> {
            override fun createFromParcel(source: Parcel): CityMinorCategory {
                return CityMinorCategory(
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CityMinorCategory?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<CityMinorCategory> = Creator()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match Creator.createFromParcel exactly. Parcels carry no field names, so
     * any reordering shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(url)
        dest.writeString(cityName)
        dest.writeString(cityImageSmall)
        dest.writeString(cityImageLarge)
        // A flag int separates null from an empty list. Null writes 0, while an empty list writes
        // 1 then a size of 0, so each round-trips unchanged.
        if (categories == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(categories.size)
            categories.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(cityMajorCategoryId)
        dest.writeString(cityMinorCategoryId)
    }

    class Creator : Parcelable.Creator<Category> {
        /**
         * The constructor arguments are read in the same order writeToParcel wrote them. The int
         * read next is the null flag, not the list size.
         */
        override fun createFromParcel(source: Parcel): Category = Category(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else {
                val size = source.readInt()
                ArrayList<CityMajorCategory>(size).apply {
                    repeat(size) { add(CityMajorCategory.CREATOR.createFromParcel(source)) }
                }
            },
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = Creator()
    }

}
