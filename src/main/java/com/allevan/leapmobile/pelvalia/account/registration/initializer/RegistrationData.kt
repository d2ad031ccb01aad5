/*
 * Carries the optional inputs for starting registration (success feature, registration URL,
 * onboarding analytics, redirection hash) as a serializable component.
 */
package com.allevan.leapmobile.pelvalia.account.registration.initializer

import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

/**
 * Every property defaults to null, so an empty object decodes to an instance with nothing set.
 */
@Serializable
internal data class RegistrationData(
    val onSuccessFeatureInfo: FeatureInfo? = null,
    val registrationUrl: String? = null,
    val analytics: OnboardingPageLayoutData.OnboardingAnalytics? = null,
    val redirectionHash: RedirectionHash? = null,
) : ComponentSerializable<RegistrationData> {
    override fun serializer(): KSerializer<RegistrationData> = Companion.serializer()
}
