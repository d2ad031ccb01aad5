/*
 * Holds the account deletion feature's layout setup data (API URL, screen analytics and
 * redirection hash), serializable through the component serialization interface.
 */
package com.allevan.leapmobile.pelvalia.account.deletion.initializer

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Container class storing all the data required to initialize this feature.
 */
@Serializable
data class AccountDeletionLayoutData(
    val apiUrl: String,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
) : ComponentSerializable<AccountDeletionLayoutData> {

    /**
     * Returns the generated serializer, which covers all three constructor properties, for callers
     * holding only ComponentSerializable.
     */
    override fun serializer(): KSerializer<AccountDeletionLayoutData> = AccountDeletionLayoutData.serializer()
}
