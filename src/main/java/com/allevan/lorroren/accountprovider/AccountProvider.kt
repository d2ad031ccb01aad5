/*
 * Declares the account-provider contract: a value source holding an optional serializable
 * reference, plus a serialization key whose no-argument constructor supplies a fixed default name
 * and version.
 */
package com.allevan.lorroren.accountprovider

import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable
import ra.ValueSource

interface AccountProvider {
    val account: ValueSource<AccountProviderRef?>

    data class AccountInfo(
        val info: LinkedHashMap<String, String>,
    )

    interface AccountProviderRef : ComponentSerializable<AccountProviderRef>

    @Serializable
    data class Key(
        val name: String,
        val version: Int,
    ) {
        constructor() : this("Pelvalia.AccountProvider", 1)
    }
}
