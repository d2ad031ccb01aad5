/*
 * Serializable inbox screen settings. When decoding, a missing topBar or timezone becomes null,
 * while a missing inboxApiUrl, emptyStateImage or analytics fails.
 */
package com.allevan.leapmobile.lorroren.inbox

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.topbar.TopBarData
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class InboxData(
    public val topBar: TopBarData? = null,
    public val inboxApiUrl: String,
    public val emptyStateImage: String,
    public val timezone: String? = null,
    public val analytics: ScreenNameAnalytics,
) : ComponentSerializable<InboxData> {

    /**
     * Returns the generated serializer, so generic ComponentSerializable code can encode and
     * decode this type.
     */
    override fun serializer(): KSerializer<InboxData> {
        return InboxData.serializer()
    }
}
