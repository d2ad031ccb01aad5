/*
 * Serializable payload carrying one item name for kotlinx.serialization encoding.
 */
package com.allevan.core.metrics

import kotlinx.serialization.Serializable

@Serializable
data class ItemNameAnalytics(val itemName: String)
