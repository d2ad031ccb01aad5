/*
 * Carries the optional inputs for starting registration: a feature to open on success, a
 * registration URL, onboarding analytics and a redirection hash, encoded through the
 * plugin-generated kotlinx serializer.
 */
package com.allevan.pelvalia.account.registration.initializer

import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

/**
 * Every property defaults to null, so input that omits any or all of them still decodes.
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
