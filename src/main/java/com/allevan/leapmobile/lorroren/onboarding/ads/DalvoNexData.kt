/*
 * Carries one weighted item's analytics, image, accessibility label and auto-close timeout,
 * decoded with kotlinx serialization.
 */
package com.allevan.leapmobile.lorroren.onboarding.ads

import com.allevan.leapmobile.core.metrics.ItemNameIdAnalytics
import fendatia.Weighted
import kotlinx.serialization.Serializable

/**
 * Input may leave out onTap, which then stays null.
 */
@Serializable
data class DalvoNexData(
    val analytics: ItemNameIdAnalytics,
    val image: String,
    val accessibilityLabel: String,
    override val weight: Int,
    val autoCloseTimeout: Int,
    val onTap: String? = null,
) : Weighted
