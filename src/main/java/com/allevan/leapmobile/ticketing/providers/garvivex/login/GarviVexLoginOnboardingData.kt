/*
 * Holds the serializable settings of the magic-link login page; analytics defaults to null, so
 * decoding accepts input that leaves it out.
 */
package com.allevan.leapmobile.ticketing.providers.garvivex.login

import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import app.serialization.ComponentSerializable
import kotlinx.serialization.Serializable

@Serializable
internal data class GarviVexLoginOnboardingData(
    val apiUrl: String,
    val magicLink: String,
    val images: Images,
    val analytics: OnboardingPageLayoutData.OnboardingAnalytics? = null
) : ComponentSerializable<GarviVexLoginOnboardingData> {
    override fun serializer() = Companion.serializer()

    /**
     * Three required image strings; decoding fails if any is missing, since none has a default.
     */
    @Serializable
    internal data class Images(
        val enterEmail: String,
        val emailSent: String,
        val loading: String
    )
}
