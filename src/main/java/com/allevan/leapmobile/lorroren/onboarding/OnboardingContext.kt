/*
 * Carries what the onboarding dialog is built from. OnboardingAssembly casts the first bundle
 * value to it and passes it to OnboardingContainerLayout.newInstance.
 */
package com.allevan.leapmobile.lorroren.onboarding

import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageInfo
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class OnboardingContext(
    val redirectionHash: RedirectionHash? = null,
    val pages: List<OnboardingPageInfo>,
    val feature: FeatureInfo? = null,
    val isAppOnboarding: Boolean,
) : ComponentSerializable<OnboardingContext> {
    /**
     * Returns the kotlinx-generated companion serializer; since redirectionHash and feature have
     * defaults, decoding accepts input that omits them.
     */
    override fun serializer(): KSerializer<OnboardingContext> = Companion.serializer()
}
