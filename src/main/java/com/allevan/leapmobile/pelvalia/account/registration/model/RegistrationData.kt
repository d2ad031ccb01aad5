/*
 * Models a registration response carrying an auth token, its expiry string, an optional QR code,
 * an attendee id and attendee details.
 */
package com.allevan.leapmobile.pelvalia.account.registration.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

/**
 * Only attendee may be omitted; qrCode and attendeeId must be present but may be null.
 */
@Serializable
internal data class RegistrationData(
    val qrCode: String?,
    val attendeeId: String?,
    val authToken: String,
    val authTokenExpiresOn: String,
    val attendee: Attendee? = null,
) : ComponentSerializable<RegistrationData> {
    override fun serializer(): KSerializer<RegistrationData> = Companion.serializer()

    @Serializable
    data class Attendee(
        val firstName: String? = null,
    ) : ComponentSerializable<Attendee> {
        override fun serializer(): KSerializer<Attendee> = Companion.serializer()
    }
}
