/*
 * Immutable row model holding an interest's id, display title and selection flag.
 */
package app.interests

data class InterestState(
        val id: String,
        val title: String,
        val selected: Boolean
)
