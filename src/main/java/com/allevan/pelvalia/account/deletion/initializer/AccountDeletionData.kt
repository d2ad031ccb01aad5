package com.allevan.pelvalia.account.deletion.initializer

import com.allevan.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import lm.ApiPayload

@Serializable
internal data class AccountDeletionData(
    val apiUrl: String,
    val analytics: ScreenNameAnalytics
) : ApiPayload<AccountDeletionData> {
    /**
     * Returns the generated serializer for this exact type, as ApiPayload requires.
     */
    override val serializer: KSerializer<AccountDeletionData>
        get() = serializer()
}
