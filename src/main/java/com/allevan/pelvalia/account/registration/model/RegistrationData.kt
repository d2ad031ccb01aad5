/*
 * Registration result holding an auth token and its expiry as text, an optional QR code and
 * attendee id, and an optional nested attendee.
 */
package com.allevan.pelvalia.account.registration.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
internal data class RegistrationData(
    val qrCode: String?,
    val attendeeId: String?,
    val authToken: String,
    val authTokenExpiresOn: String,
    val attendee: Attendee? = null,
) : ComponentSerializable<RegistrationData> {
    override fun serializer(): KSerializer<RegistrationData> = Companion.serializer()

    /**
     * Attendee is serializable on its own, and firstName defaults to null, so an empty object
     * decodes.
     */
    @Serializable
    data class Attendee(
        val firstName: String? = null,
    ) : ComponentSerializable<Attendee> {
        override fun serializer(): KSerializer<Attendee> = Companion.serializer()
    }
}
