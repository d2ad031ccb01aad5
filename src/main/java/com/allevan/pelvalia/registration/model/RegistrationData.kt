/*
 * Holds registration results: a nullable QR code and attendee id, a required auth token whose
 * expiry is kept as a string, and optional attendee details.
 */
package com.allevan.pelvalia.registration.model

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class RegistrationData(
    val qrCode: String?,
    val attendeeId: String?,
    val authToken: String,
    val authTokenExpiresOn: String,
    val attendee: Attendee? = null,
) : ComponentSerializable<RegistrationData> {

    override fun serializer(): KSerializer<RegistrationData> = Companion.serializer()

    /**
     * Defaults of null here and on attendee let payloads that omit these fields still decode.
     */
    @Serializable
    data class Attendee(
        val firstName: String? = null,
    ) : ComponentSerializable<Attendee> {

        override fun serializer(): KSerializer<Attendee> = Companion.serializer()
    }
}
