/*
 * Serializable content for the interests screen: a title and analytics are required, and the
 * subtitle defaults to null when absent.
 */
package com.allevan.lorroren.interests

import com.allevan.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class InterestsData(
    val title: String,
    val subtitle: String? = null,
    val analytics: ScreenNameAnalytics
) : ComponentSerializable<InterestsData> {
    override fun serializer() = InterestsData.serializer()
}
