/*
 * Bundles the login screen's UI state, entered email, email error flag and onboarding images into
 * one serializable value.
 */
package com.allevan.leapmobile.ticketing.providers.garvivex.login.ui

import com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginOnboardingData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
internal data class GarviVexLoginState(
    val uiState: GarviVexLoginUIState,
    val email: String,
    val isEmailError: Boolean,
    val images: GarviVexLoginOnboardingData.Images
) : ComponentSerializable<GarviVexLoginState> {
    /**
     * Hands back the generated serializer, letting ComponentSerializable callers encode this state
     * without naming its type.
     */
    override fun serializer(): KSerializer<GarviVexLoginState> = Companion.serializer()
}
