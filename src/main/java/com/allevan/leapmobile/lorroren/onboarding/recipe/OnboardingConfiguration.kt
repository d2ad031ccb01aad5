/*
 * Onboarding configuration holding the list of pages, serializable with kotlinx and exposed as a
 * ComponentSerializable.
 */
package com.allevan.leapmobile.lorroren.onboarding.recipe

import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageInfo
import app.serialization.ComponentSerializable
import kotlinx.serialization.Serializable

@Serializable
data class OnboardingConfiguration(
    val pages: List<OnboardingPageInfo>,
) : ComponentSerializable<OnboardingConfiguration> {
    override fun serializer() = OnboardingConfiguration.serializer()
}
