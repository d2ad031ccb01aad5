/*
 * Carries the same URL, link and images as the onboarding data, but requires the full page layout
 * data in place of optional analytics.
 */
package com.allevan.leapmobile.ticketing.providers.garvivex.login

import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import app.serialization.ComponentSerializable
import kotlinx.serialization.Serializable

@Serializable
internal data class GarviVexLoginOnboardingLayoutData(
    val apiUrl: String,
    val magicLink: String,
    val images: GarviVexLoginOnboardingData.Images,
    val onboardingPageLayoutData: OnboardingPageLayoutData
) : ComponentSerializable<GarviVexLoginOnboardingLayoutData> {
    /**
     * Returns the generated serializer for this class.
     */
    override fun serializer() = Companion.serializer()
}
