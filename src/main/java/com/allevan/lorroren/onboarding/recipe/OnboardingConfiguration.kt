/*
 * Wraps a list of onboarding page infos as a serializable configuration that can supply its own
 * serializer.
 */
package com.allevan.lorroren.onboarding.recipe

import com.allevan.lorroren.onboarding.pages.OnboardingPageInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
public data class OnboardingConfiguration(
    val pages: List<OnboardingPageInfo>,
) : ComponentSerializable<OnboardingConfiguration> {
    override fun serializer(): KSerializer<OnboardingConfiguration> = OnboardingConfiguration.serializer()
}
