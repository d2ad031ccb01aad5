package com.allevan.pelvalia.accountDeletion.initializer

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class AccountDeletionData(
    val apiUrl: String,
    val analytics: Analytics
): ComponentSerializable<AccountDeletionData> {
    override fun serializer(): KSerializer<AccountDeletionData> = Companion.serializer()

    /**
     * Analytics is plain Serializable, not ComponentSerializable; it is encoded as a field of
     * AccountDeletionData.
     */
    @Serializable
    data class Analytics(
        val screenName: String
    )
}
