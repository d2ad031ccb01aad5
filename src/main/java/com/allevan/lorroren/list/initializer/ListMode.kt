/*
 * Describes how a list is laid out, either as a table or as a grid, and is encoded through
 * ListModeSerializer rather than the generated sealed-class serializer. Each mode carries a type
 * string and a column count.
 */
package com.allevan.lorroren.list.initializer

import kotlinx.serialization.Serializable

@Serializable(with = ListModeSerializer::class)
sealed class ListMode {

    abstract val type: String

    /**
     * Table and Grid both override this, so the 0 default applies only to other subclasses.
     */
    open val columns: Int
        get() = 0

    @Serializable
    data class Table constructor(
        val displayImages: Boolean,
        override val type: String,
        override val columns: Int = 1,
    ) : ListMode() {
        // Only displayImages takes part in equality.
        override fun equals(other: Any?): Boolean {
            // Two Tables that differ only in type or columns still compare equal.
            if (this === other) return true
            if (other !is Table) return false
            return displayImages == other.displayImages
        }

        /**
         * Hashes the same single field that equals compares, so equal Tables share a hash code.
         */
        override fun hashCode(): Int = displayImages.hashCode()

        override fun toString(): String = "Table(displayImages=$displayImages)"
    }

    @Serializable
    data class Grid(
        override val columns: Int,
        override val type: String
    ) : ListMode() {
        // Only columns takes part in equality.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Grid) return false
            return columns == other.columns
        }

        override fun hashCode(): Int = columns.hashCode()

        override fun toString(): String = "Grid(columns=$columns)"
    }
}
