/*
 * Serializable logout screen payload that carries only the screen-name analytics.
 */
package com.allevan.pelvalia.logout

import com.allevan.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class LogoutLayoutData(val analytics: ScreenNameAnalytics) : ComponentSerializable<LogoutLayoutData> {
    /**
     * Gives the generated serializer, so callers holding only ComponentSerializable can encode it.
     */
    override fun serializer(): KSerializer<LogoutLayoutData> {
        return Companion.serializer()
    }
}
