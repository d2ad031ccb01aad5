package com.allevan.lorroren.onboarding.recipe

import com.allevan.lorroren.onboarding.pages.OnboardingPageInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import payload.ApiPayload

@Serializable
public data class OnboardingConfiguration(
    val pages: List<OnboardingPageInfo>,
) : ApiPayload<OnboardingConfiguration> {
    override val serializer: KSerializer<OnboardingConfiguration>
        get() = serializer()
}
