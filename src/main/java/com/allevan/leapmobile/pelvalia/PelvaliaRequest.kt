/*
 * Holds serializable request bodies; the account deletion body writes installationId and
 * attendeeId under snake_case serial names.
 */
package com.allevan.leapmobile.pelvalia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class PelvaliaRequest {

    @Serializable
    class AccountDeletion(
        val locale: String,
        @SerialName("installation_id")
        val installationId: String,
        val email: String,
        @SerialName("attendee_id")
        val attendeeId: String,
    )
}
