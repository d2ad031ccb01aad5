/*
 * Holds locale, installation id and email in one kotlinx-serializable value; installationId is
 * written under the key installation_id.
 */
package com.allevan.pelvalia.accountDeletion

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable class AccountDeletionRequest(
    val locale: String,
    @SerialName("installation_id") val installationId: String,
    val email:String
): ComponentSerializable<AccountDeletionRequest> {
    /**
     * Returns the plugin-generated serializer, as ComponentSerializable requires.
     */
    override fun serializer(): KSerializer<AccountDeletionRequest> = Companion.serializer()
}
