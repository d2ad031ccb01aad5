/*
 * Pairs an onboarding page name with a version as a serializable key.
 */
package com.allevan.lorroren.onboarding.pages

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class OnboardingPageKey(
    val name: String,
    val version: Int,
) : ComponentSerializable<OnboardingPageKey> {
    override fun serializer(): KSerializer<OnboardingPageKey> = OnboardingPageKey.serializer()
}
