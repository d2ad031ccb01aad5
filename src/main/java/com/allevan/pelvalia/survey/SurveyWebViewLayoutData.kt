/*
 * Serializable web view layout payload that carries the survey URL, the survey's analytics and a
 * redirection hash.
 */
package com.allevan.pelvalia.survey

import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import webview.WebViewLayoutData

@Serializable
class SurveyWebViewLayoutData(override val url: String, val analytics: SurveyData.Analytics, val redirectionHash: RedirectionHash) : WebViewLayoutData<SurveyWebViewLayoutData> {

    /**
     * Returns the generated serializer, as the WebViewLayoutData contract requires.
     */
    override fun serializer(): KSerializer<SurveyWebViewLayoutData> = Companion.serializer()
}
