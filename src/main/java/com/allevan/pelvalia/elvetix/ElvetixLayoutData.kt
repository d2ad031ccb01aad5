package com.allevan.pelvalia.elvetix

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

/**
 * Unlike ElvetixData, successPage has no default, so default decoding requires the key even when
 * null.
 */
@Serializable
data class ElvetixLayoutData(
    val checkinUrl: String,
    val analytics: ScreenNameAnalytics,
    val successPage: SuccessPage?,
    val redirectionHash: RedirectionHash,
) : ComponentSerializable<ElvetixLayoutData> {
    override fun serializer(): KSerializer<ElvetixLayoutData> = Companion.serializer()
}
