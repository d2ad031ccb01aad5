/*
 * Screen data that InterestsPage.buildLayout builds from InterestsData plus the onboarding page id
 * and passes to InterestsFragment; the view model factory reads an instance from its second
 * argument and hands it to InterestsEffectHandler.
 */
package com.allevan.leapmobile.lorroren.interests

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class InterestsLayoutData(
    val title: String,
    val subtitle: String?,
    val analytics: ScreenNameAnalytics,
    val onboardingPageLayoutData: OnboardingPageLayoutData?,
) : ComponentSerializable<InterestsLayoutData> {
    override fun serializer(): KSerializer<InterestsLayoutData> = Companion.serializer()
}
