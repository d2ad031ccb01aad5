/*
 * Serializable pair of button appearances, one used when selected and one when not; icon and title
 * may be absent.
 */
package com.allevan.leapmobile.lorroren.filtering.filteringbar

import kotlinx.serialization.Serializable

@Serializable
data class FilteringButton(
    val selected: Button,
    val unselected: Button
) {
    @Serializable
    data class Button(
        val icon: String? = null,
        val title: String? = null,
        val displayNumber: Boolean = false,
        val accessibilityLabel: String
    )
}
