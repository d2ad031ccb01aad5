/*
 * Distinguishes which kind of entity a favorite refers to; carries no data.
 */
package com.dranotix.prepurchase.action

/**
 * Favorite types
 */
enum class TMFavoriteType {
    Attraction,
    Venue
}
