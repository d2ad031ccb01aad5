/*
 * Serializable component payload with a check-in URL, screen analytics and an optional success
 * page that defaults to null.
 */
package com.allevan.pelvalia.elvetix

import com.allevan.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class ElvetixData(
    val checkinUrl: String,
    val analytics: ScreenNameAnalytics,
    val successPage: SuccessPage? = null,
) : ComponentSerializable<ElvetixData> {
    /**
     * Returns the generated companion serializer to callers typed on ComponentSerializable.
     */
    override fun serializer(): KSerializer<ElvetixData> = Companion.serializer()
}
