/*
 * Serializable payload pairing an item name with its item identifier string.
 */
package com.allevan.core.metrics

import kotlinx.serialization.Serializable

@Serializable
data class ItemNameIdAnalytics(
    val itemName: String,
    val itemId: String
)
