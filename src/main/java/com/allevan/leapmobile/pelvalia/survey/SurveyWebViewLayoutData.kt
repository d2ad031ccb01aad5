/*
 * Serializable layout data for the survey web view. It holds the final URL, the
 * close-on-completion flag, the analytics names and the redirection hash built by SurveyFeature.
 */
package com.allevan.leapmobile.pelvalia.survey

import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import map.overlay.TileSource

@Serializable
class SurveyWebViewLayoutData(
    override val url: String,
    val closeWebviewOnCompletion: Boolean,
    val analytics: SurveyData.Analytics,
    val redirectionHash: RedirectionHash
) : TileSource<SurveyWebViewLayoutData> {
    /**
     * Returns the generated serializer that TileSource requires.
     */
    override fun serializer(): KSerializer<SurveyWebViewLayoutData> = Companion.serializer()
}
