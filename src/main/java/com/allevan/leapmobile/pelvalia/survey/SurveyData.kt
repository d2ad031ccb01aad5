/*
 * Holds survey parameters decoded from JSON. closeWebviewOnCompletion is false when absent, but an
 * explicit JSON null leaves it null.
 */
package com.allevan.leapmobile.pelvalia.survey

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
class SurveyData(val url: String, val closeWebviewOnCompletion: Boolean? = false, val analytics: Analytics) :
    ComponentSerializable<SurveyData> {
    /**
     * Returns the generated serializer, as ComponentSerializable requires.
     */
    override fun serializer(): KSerializer<SurveyData> = Companion.serializer()

    @Serializable
    class Analytics(val screenName: String, val itemId: String)
}
