package com.allevan.leapmobile.pelvalia.account.deletion.initializer

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Container class storing all the data required to initialize this feature.
 */
@Serializable
data class AccountDeletionData(
    val apiUrl: String,
    val analytics: ScreenNameAnalytics,
) : ComponentSerializable<AccountDeletionData> {

    /**
     * Returns the generated serializer so code that only holds ComponentSerializable can encode or
     * decode this type.
     */
    override fun serializer(): KSerializer<AccountDeletionData> = AccountDeletionData.serializer()
}
