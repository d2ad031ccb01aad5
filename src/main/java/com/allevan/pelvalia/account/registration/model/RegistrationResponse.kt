/*
 * Models a registration reply as a type string and raw JSON data, serializable with
 * kotlinx.serialization.
 */
package com.allevan.pelvalia.account.registration.model

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class RegistrationResponse(
    val type: String,
    val data: JsonElement,
) : ComponentSerializable<RegistrationResponse> {
    override fun serializer(): KSerializer<RegistrationResponse> {
        return Companion.serializer()
    }
}
