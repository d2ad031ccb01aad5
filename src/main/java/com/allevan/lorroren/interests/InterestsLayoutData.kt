/*
 * Serializable layout form of the interests screen, which adds optional onboarding page layout
 * data; unlike InterestsData, subtitle has no default, so every caller must pass it, even as null.
 */
package com.allevan.lorroren.interests

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
internal data class InterestsLayoutData(
    val title: String,
    val subtitle: String?,
    val analytics: ScreenNameAnalytics,
    val onboardingPageLayoutData: OnboardingPageLayoutData?
) : ComponentSerializable<InterestsLayoutData> {
    override fun serializer() = InterestsLayoutData.serializer()
}
