/*
 * Serializable inbox screen settings. The API URL, empty-state image and analytics are required.
 * The top bar and timezone default to null, so JSON may omit them. serializer() returns the
 * generated companion serializer for ComponentSerializable.
 */
package com.allevan.lorroren.inbox

import app.serialization.ComponentSerializable
import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.topbar.TopBarData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class InboxData(
    val topBar: TopBarData? = null,
    val inboxApiUrl: String,
    val emptyStateImage: String,
    val timezone: String? = null,
    val analytics: ScreenNameAnalytics,
) : ComponentSerializable<InboxData> {

    override fun serializer(): KSerializer<InboxData> = Companion.serializer()
}
