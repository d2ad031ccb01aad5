package com.allevan.leapmobile.lorroren.accountprovider

import kotlinx.coroutines.flow.Flow
import app.serialization.ComponentSerializable
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * A component that provides an account.
 */
interface AccountProvider {
    /**
     * The account is read-only, and the interface offers no way to replace it.
     */
    fun getAccount(): Flow<Any?>

    /**
     * The key used to resolve an [AccountProvider].
     */
    @Serializable
    data class Key(
        @Required
        val name: String = "Pelvalia.AccountProvider",
        @Required
        val version: Int = 1,
    )

    /**
     * This adds no members and only ties the marker to ComponentSerializable, with itself as the
     * type argument.
     */
    interface AccountProviderMarker : ComponentSerializable<AccountProviderMarker>

    /**
     * The information for an account.
     */
    data class AccountInfo(val info: LinkedHashMap<String, String>)
}
