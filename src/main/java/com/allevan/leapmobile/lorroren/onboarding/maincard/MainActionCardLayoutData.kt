/*
 * Serializable description of a main action card. The two action buttons default to null when the
 * input omits them, and the card carries its onboarding page layout data nested inside.
 */
package com.allevan.leapmobile.lorroren.onboarding.maincard

import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class MainActionCardLayoutData(
    val title: String,
    val text: String,
    val backgroundImage: String,
    val mainButton: MainActionCardDataActionButton? = null,
    val skipButton: MainActionCardDataActionButton? = null,
    val onboardingPageLayoutData: OnboardingPageLayoutData,
) : ComponentSerializable<MainActionCardLayoutData> {
    /**
     * Returns the plugin-generated serializer, so generic ComponentSerializable code can encode
     * and decode this type.
     */
    override fun serializer(): KSerializer<MainActionCardLayoutData> = MainActionCardLayoutData.serializer()
}
