/*
 * Holds the decoded parameters of an ad onboarding page: the candidate ads and optional analytics
 * whose feature name reaches the built layout.
 */
package com.allevan.leapmobile.lorroren.onboarding.ads

import app.serialization.ComponentSerializable
import kotlinx.serialization.Serializable

@Serializable
data class DalvoNexPageData(
    val ads: List<DalvoNexData>,
    val analytics: Analytics? = null
) : ComponentSerializable<DalvoNexPageData> {

    override fun serializer() = DalvoNexPageData.serializer()

    @Serializable
    data class Analytics(
        val featureName: String? = null
    )
}
