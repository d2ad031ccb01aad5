/*
 * Models a token-verification response whose data object holds an id plus email and
 * validation_token attributes, and exposes its generated serializer through ComponentSerializable.
 */
package com.allevan.ticketing.providers.showclix.data

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class VerifyTokenData(
    val data: Data,
) : ComponentSerializable<VerifyTokenData> {

    override fun serializer(): KSerializer<VerifyTokenData> {
        return Companion.serializer()
    }

    @Serializable
    internal data class Data(
        val id: String,
        val attributes: Attributes
    ) {
        /**
         * Neither attribute has a default value, so decoding fails when either key is absent.
         */
        @Serializable
        internal data class Attributes(
            val email: String,
            @SerialName("validation_token")
            val validationToken: String
        )
    }
}
