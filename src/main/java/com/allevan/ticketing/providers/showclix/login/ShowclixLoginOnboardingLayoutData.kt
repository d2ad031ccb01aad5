/*
 * Holds the same login settings as ShowclixLoginOnboardingData and reuses its Images type, but
 * replaces optional analytics with a required OnboardingPageLayoutData. serializer() returns the
 * generated serializer, so code that only sees ComponentSerializable can still encode or decode
 * it.
 */
package com.allevan.ticketing.providers.showclix.login

import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class ShowclixLoginOnboardingLayoutData(
    val apiUrl: String,
    val magicLink: String,
    val images: ShowclixLoginOnboardingData.Images,
    val onboardingPageLayoutData: OnboardingPageLayoutData,
) : ComponentSerializable<ShowclixLoginOnboardingLayoutData> {

    override fun serializer(): KSerializer<ShowclixLoginOnboardingLayoutData> =
        ShowclixLoginOnboardingLayoutData.serializer()
}
