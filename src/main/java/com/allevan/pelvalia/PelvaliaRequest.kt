/*
 * Groups Pelvalia request bodies; AccountDeletion serializes installationId and attendeeId under
 * snake_case JSON names.
 */
package com.allevan.pelvalia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class PelvaliaRequest {
    @Serializable
    class AccountDeletion(
        val locale: String,
        @SerialName("installation_id") val installationId: String,
        val email: String,
        @SerialName("attendee_id") val attendeeId: String,
    )
}
