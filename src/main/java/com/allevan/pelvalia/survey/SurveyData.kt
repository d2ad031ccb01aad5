package com.allevan.pelvalia.survey

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import payload.ApiPayload

@Serializable
class SurveyData(val url: String, val analytics: Analytics) : ApiPayload<SurveyData> {
    /**
     * Hands out the generated serializer so code holding an ApiPayload can get it.
     */
    override fun serializer(): KSerializer<SurveyData> = Companion.serializer()

    /**
     * SurveyWebViewLayoutData reuses this class, so field changes alter both serialized forms.
     */
    @Serializable
    class Analytics(val screenName: String, val itemId: String)
}
