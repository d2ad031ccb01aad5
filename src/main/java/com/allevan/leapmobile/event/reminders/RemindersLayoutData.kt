/*
 * A serializable pair of the reminders selector's screen analytics name and a redirection hash,
 * the selector's params plus the hash, encoded with the plugin-generated serializer.
 */
package com.allevan.leapmobile.event.reminders

import app.serialization.ComponentSerializable
import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** What RemindersFeature hands the reminders selector (see [RemindersData]). */
@Serializable
data class RemindersLayoutData(
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
) : ComponentSerializable<RemindersLayoutData> {
    /**
     * Returns the generated serializer, so the component encodes under its own property names.
     */
    override fun serializer(): KSerializer<RemindersLayoutData> = Companion.serializer()
}
