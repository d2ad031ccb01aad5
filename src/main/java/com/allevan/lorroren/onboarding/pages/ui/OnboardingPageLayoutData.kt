/*
 * Holds a serializable onboarding page layout: a page id plus optional analytics naming.
 */
package com.allevan.lorroren.onboarding.pages.ui

import kotlinx.serialization.Serializable

@Serializable
data class OnboardingPageLayoutData(
    val pageId: String,
    val onboardingAnalytics: OnboardingAnalytics? = null,
) {

    /**
     * When decoding, a missing featureName or analytics block becomes null through its default.
     */
    @Serializable
    data class OnboardingAnalytics(
        val screenName: String,
        val featureName: String? = null,
    )
}
