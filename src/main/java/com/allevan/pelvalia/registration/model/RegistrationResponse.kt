/*
 * Pairs a type string with an arbitrary JSON data payload as a serializable response.
 */
package com.allevan.pelvalia.registration.model

import app.serialization.ComponentSerializable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.KSerializer

@Serializable
public data class RegistrationResponse(
    public val type: String,
    public val data: JsonElement
) : ComponentSerializable<RegistrationResponse> {

    /**
     * Returns the companion serializer generated from the Serializable annotation, which fulfils
     * the ComponentSerializable contract.
     */
    override fun serializer(): KSerializer<RegistrationResponse> = Companion.serializer()
}
