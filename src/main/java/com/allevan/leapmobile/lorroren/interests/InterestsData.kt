/*
 * Parameters of the interests page, decoded by InterestsPage.parseParams; subtitle may be absent
 * from the JSON and then defaults to null, while title and analytics are required.
 */
package com.allevan.leapmobile.lorroren.interests

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class InterestsData(
    val title: String,
    val subtitle: String? = null,
    val analytics: ScreenNameAnalytics,
) : ComponentSerializable<InterestsData> {
    override fun serializer(): KSerializer<InterestsData> = Companion.serializer()
}
