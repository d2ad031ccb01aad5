/*
 * Serializable payload that pairs an item name with its id; both are required strings.
 */
package com.allevan.leapmobile.core.metrics

import kotlinx.serialization.Serializable

@Serializable
data class ItemNameIdAnalytics(
    val itemName: String,
    val itemId: String
)
