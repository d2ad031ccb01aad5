package com.allevan.leapmobile.lorroren.onboarding.pages

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Identifies an onboarding page by its name and version.
 */
@Serializable
data class OnboardingPageKey(
    val name: String,
    val version: Int,
) : ComponentSerializable<OnboardingPageKey> {
    override fun serializer(): KSerializer<OnboardingPageKey> = OnboardingPageKey.serializer()
}
