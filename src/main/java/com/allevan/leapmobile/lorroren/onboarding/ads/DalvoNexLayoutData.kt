package com.allevan.leapmobile.lorroren.onboarding.ads

import app.serialization.ComponentSerializable
import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The ad page as shown: the ad picked, its image, how many seconds it stays ([autoClose]) and the
 * link a tap opens ([tapAction], none: taps do nothing).
 */
@Serializable
data class DalvoNexLayoutData(
    val analytics: Analytics,
    val image: String,
    val accessibilityLabel: String,
    val autoClose: Int,
    val tapAction: String? = null,
    val page: OnboardingPageLayoutData,
) : ComponentSerializable<DalvoNexLayoutData> {
    override fun serializer(): KSerializer<DalvoNexLayoutData> = DalvoNexLayoutData.serializer()

    @Serializable
    data class Analytics(
        val name: String,
        val itemId: String,
        val feature: String? = null,
    )
}
