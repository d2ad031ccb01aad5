package com.allevan.pelvalia.survey

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
class SurveyData(val url: String, val analytics: Analytics) : ComponentSerializable<SurveyData> {
    /**
     * Hands out the generated serializer so code holding an ComponentSerializable can get it.
     */
    override fun serializer(): KSerializer<SurveyData> = Companion.serializer()

    /**
     * SurveyWebViewLayoutData reuses this class, so field changes alter both serialized forms.
     */
    @Serializable
    class Analytics(val screenName: String, val itemId: String)
}
