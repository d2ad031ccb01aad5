/*
 * Serializable payload that carries a single item name for a metrics event.
 */
package com.allevan.leapmobile.core.metrics

import kotlinx.serialization.Serializable

@Serializable
data class ItemNameAnalytics(
    val itemName: String
)
