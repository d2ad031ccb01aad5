/*
 * Holds three flags for which menu actions to show: favorites, search and share.
 */
package com.dranotix.prepurchase.discovery.entity

data class MenuVisibility(
    val showFavorites: Boolean,
    val showSearch: Boolean,
    val showShare: Boolean
)
