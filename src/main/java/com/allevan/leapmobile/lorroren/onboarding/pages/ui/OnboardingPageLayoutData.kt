/*
 * One onboarding page's layout, keyed by pageId, with optional analytics data, stored in a
 * kotlinx-serializable form.
 */
package com.allevan.leapmobile.lorroren.onboarding.pages.ui

import kotlinx.serialization.Serializable

@Serializable
data class OnboardingPageLayoutData(
    val pageId: String,
    val onboardingAnalytics: OnboardingAnalytics? = null,
) {

    /**
     * Analytics may be absent; when present, screenName is required and featureName may be null.
     */
    @Serializable
    data class OnboardingAnalytics(
        val screenName: String,
        val featureName: String? = null,
    )
}
