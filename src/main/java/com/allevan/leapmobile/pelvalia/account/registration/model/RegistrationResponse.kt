/*
 * Models a registration reply as a string tag with an untyped JsonElement payload.
 */
package com.allevan.leapmobile.pelvalia.account.registration.model

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class RegistrationResponse(
    val type: String,
    val data: JsonElement,
) : ComponentSerializable<RegistrationResponse> {

    override fun serializer(): KSerializer<RegistrationResponse> = Companion.serializer()
}
