/*
 * Models the two ways a list can be laid out, a grid with a column count or a table with an image
 * flag. It is encoded and decoded through ListModeSerializer rather than a generated serializer.
 * Each variant compares only on its own layout field, so two values that differ only in the type
 * string are equal.
 */
package com.allevan.leapmobile.lorroren.list.initializer

import kotlinx.serialization.Serializable

@Serializable(with = ListModeSerializer::class)
sealed class ListMode {
    abstract val type: String
    /**
     * Both variants override this: Grid takes it from its constructor and Table defaults it to 1.
     */
    open val columns: Int
        get() = 0

    @Serializable
    data class Grid(
        override val columns: Int,
        override val type: String
    ) : ListMode() {
        // Equality and text form only take the column count into account
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Grid) return false
            return columns == other.columns
        }

        override fun hashCode(): Int = columns.hashCode()

        override fun toString(): String = "Grid(columns=$columns)"
    }

    @Serializable
    data class Table(
        val displayImages: Boolean,
        override val type: String,
        override val columns: Int = 1
    ) : ListMode() {
        // Equality and text form only take the image display flag into account
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Table) return false
            return displayImages == other.displayImages
        }

        override fun hashCode(): Int = displayImages.hashCode()

        override fun toString(): String = "Table(displayImages=$displayImages)"
    }
}
