/*
 * Serializable description of an onboarding run: the pages to show, an optional redirection hash
 * and feature, and whether it is app onboarding.
 */
package com.allevan.lorroren.onboarding

import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.onboarding.pages.OnboardingPageInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

/**
 * Only pages and isAppOnboarding lack defaults, so they must be present in encoded data and passed
 * at construction.
 */
@Serializable
data class OnboardingContext(
    val redirectionHash: RedirectionHash? = null,
    val pages: List<OnboardingPageInfo>,
    val feature: FeatureInfo? = null,
    val isAppOnboarding: Boolean,
) : ComponentSerializable<OnboardingContext> {
    /**
     * Returns the generated serializer so ComponentSerializable users can encode this type generically.
     */
    override fun serializer(): KSerializer<OnboardingContext> =
        OnboardingContext.serializer()
}
