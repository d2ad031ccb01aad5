/*
 * Holds the serializable settings for the account-deletion component, an API URL and screen-name
 * analytics, and hands its generated serializer to ComponentSerializable callers.
 */
package com.allevan.pelvalia.account.deletion.initializer

import com.allevan.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
internal data class AccountDeletionData(
    val apiUrl: String,
    val analytics: ScreenNameAnalytics
) : ComponentSerializable<AccountDeletionData> {
    /**
     * Returns the generated serializer for this exact type, as ComponentSerializable requires.
     */
    override fun serializer(): KSerializer<AccountDeletionData> =
        Companion.serializer()
}
