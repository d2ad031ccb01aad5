package com.allevan.leapmobile.pelvalia.account.registration.model

import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import kotlinx.serialization.Serializable
import map.overlay.TileSource

/**
 * What the registration screen shows: the registration page ([url]) and, when the device gets a
 * token first, the sign-up page ([signupUrl]) with the token call's address and ids (and the
 * attendee API's, for copying a registration from another project); the screen's
 * feature, and where to go once registered ([nextFeatureInfo]; none leaves the screen, or
 * completes its [onboardingPage]).
 */
@Serializable
class RegistrationLayoutData(
    override val url: String,
    val signupUrl: String,
    val tokenUrl: String,
    val clientId: String,
    val deviceId: String,
    val apiUrl: String,
    val eventId: String,
    val featureInfo: FeatureInfo,
    val redirectionHash: RedirectionHash,
    val onboardingPage: OnboardingPageLayoutData? = null,
    val nextFeatureInfo: FeatureInfo? = null,
) : TileSource<RegistrationLayoutData> {
    override fun serializer() = RegistrationLayoutData.serializer()
}
