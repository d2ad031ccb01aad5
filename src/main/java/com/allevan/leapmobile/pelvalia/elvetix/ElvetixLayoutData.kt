package com.allevan.leapmobile.pelvalia.elvetix

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * successPage is nullable but has no default, so its key must be present in the input, unlike
 * ElvetixData.
 */
@Serializable
data class ElvetixLayoutData(
    val checkinUrl: String,
    val analytics: ScreenNameAnalytics,
    val successPage: SuccessPage?,
    val redirectionHash: RedirectionHash
): ComponentSerializable<ElvetixLayoutData> {
    /**
     * Gives ComponentSerializable callers this class's generated serializer.
     */
    override fun serializer(): KSerializer<ElvetixLayoutData> = Companion.serializer()
}
