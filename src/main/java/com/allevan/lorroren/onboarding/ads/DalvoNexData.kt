/*
 * Serializable item whose weight satisfies WeightedItem. onTap defaults to null, and every other
 * field is required.
 */
package com.allevan.lorroren.onboarding.ads

import com.allevan.core.metrics.ItemNameIdAnalytics
import kotlinx.serialization.Serializable
import ut.WeightedItem

@Serializable
data class DalvoNexData(
    val analytics: ItemNameIdAnalytics,
    val image: String,
    val accessibilityLabel: String,
    override val weight: Int,
    val autoCloseTimeout: Int,
    val onTap: String? = null,
) : WeightedItem
