/*
 * Carries the same serializable API URL and analytics as AccountDeletionData plus a
 * RedirectionHash value, exposing its own generated serializer.
 */
package com.allevan.pelvalia.account.deletion.initializer

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
internal data class AccountDeletionLayoutData(
    val apiUrl: String,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash
) : ComponentSerializable<AccountDeletionLayoutData> {
    /**
     * Returns the plugin-generated serializer for exactly this class, so encoding keeps all three
     * fields including redirectionHash.
     */
    override fun serializer(): KSerializer<AccountDeletionLayoutData> =
        Companion.serializer()
}
