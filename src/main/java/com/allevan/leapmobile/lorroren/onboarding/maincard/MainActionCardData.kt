package com.allevan.leapmobile.lorroren.onboarding.maincard

import app.serialization.ComponentSerializable
import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The main action card page's params in the onboarding recipe ("LorroRen.OnboardingPage.MainActionCard"):
 * title, text, background image and the two optional buttons.
 */
@Serializable
data class MainActionCardData(
    val title: String,
    val text: String,
    val backgroundImage: String,
    val mainButton: MainActionCardDataActionButton? = null,
    val skipButton: MainActionCardDataActionButton? = null,
    val analytics: OnboardingPageLayoutData.OnboardingAnalytics? = null,
) : ComponentSerializable<MainActionCardData> {
    override fun serializer(): KSerializer<MainActionCardData> = MainActionCardData.serializer()
}
