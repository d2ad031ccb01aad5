/*
 * Serializable component payload with a check-in URL, screen analytics and an optional success
 * page, which may be absent from input because it defaults to null.
 */
package com.allevan.leapmobile.pelvalia.elvetix

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ElvetixData(
    val checkinUrl: String,
    val analytics: ScreenNameAnalytics,
    val successPage: SuccessPage? = null
) : ComponentSerializable<ElvetixData> {
    /**
     * Satisfies ComponentSerializable by returning the generated companion serializer.
     */
    override fun serializer(): KSerializer<ElvetixData> = Companion.serializer()
}
