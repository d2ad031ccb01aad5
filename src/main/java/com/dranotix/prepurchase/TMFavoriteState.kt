/*
 * Names the three favorite actions: checking status, adding and removing.
 */
package com.dranotix.prepurchase

public enum class TMFavoriteState {
    CheckFavoriteStatus,
    AddFavorite,
    RemoveFavorite,
}
