package com.allevan.leapmobile.lorroren.onboarding.initializers

import app.serialization.ComponentSerializable
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The "LorroRen.Onboarding" feature's params: its pages; [identifier] names the entry in errors,
 * [redirectionId] is the redirection hash's identifier.
 */
@Serializable
data class OnboardingFeatureData(
    val pages: List<OnboardingPageInfo>,
    val identifier: String? = null,
    val redirectionId: String? = null,
) : ComponentSerializable<OnboardingFeatureData> {
    override fun serializer(): KSerializer<OnboardingFeatureData> = OnboardingFeatureData.serializer()
}
