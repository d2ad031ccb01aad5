/*
 * Holds the serializable settings for the Showclix email login page: an API URL, the magic link,
 * and image strings for the enter-email and email-sent states. Analytics falls back to null when
 * the input omits it.
 */
package com.allevan.ticketing.providers.showclix.login

import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class ShowclixLoginOnboardingData(
    val apiUrl: String,
    val magicLink: String,
    val images: Images,
    val analytics: OnboardingPageLayoutData.OnboardingAnalytics? = null,
) : ComponentSerializable<ShowclixLoginOnboardingData> {

    override fun serializer(): KSerializer<ShowclixLoginOnboardingData> =
        ShowclixLoginOnboardingData.serializer()

    @Serializable
    data class Images(
        val enterEmail: String,
        val emailSent: String,
    )
}
