/*
 * Maps a nested data/attributes object carrying an id, email and validation token, and returns its
 * own generated serializer through ComponentSerializable.
 */
package com.allevan.leapmobile.ticketing.providers.garvivex.data

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyTokenData(
    val data: Data
) : ComponentSerializable<VerifyTokenData> {
    override fun serializer(): KSerializer<VerifyTokenData> = VerifyTokenData.serializer()

    @Serializable
    data class Data(
        val id: String,
        val attributes: Attributes
    ) {
        // Both fields are required, and validationToken is read from the validation_token key.
        @Serializable
        data class Attributes(
            val email: String,
            @SerialName("validation_token") val validationToken: String
        )
    }
}
