/*
 * Holds the items added and the items removed between two collections.
 */
package fendatia

data class Differences<out T>(
    val insertions: List<T>,
    val deletions: List<T>
)
