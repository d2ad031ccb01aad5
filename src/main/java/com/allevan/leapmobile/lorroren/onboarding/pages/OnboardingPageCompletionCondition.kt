/*
 * Evaluates a condition that checks whether an onboarding page's recorded completion state matches
 * an expected value. The parameters arrive as JSON, and parse decodes them into a page id and a
 * completed flag. Both evaluation paths build a CompletedPagesStore over the installation store,
 * which comes from the resolver produced through the injected TypeKey. The one-shot check reads
 * the current value of completed pages. The flow version maps every set that the store's flow
 * emits through the same rule.
 */
package com.allevan.leapmobile.lorroren.onboarding.pages

import bridge.CoroutineBridge
import com.allevan.leapmobile.core.conditions.ConditionInfo
import app.serialization.ComponentSerializable
import conditionchecker.AbstractConditionEvaluator
import config.AppConfig
import injection.container
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import pagestore.CompletedPagesStore
import app.resolution.TypeKey
import app.resolution.TypeKey.Companion.produce
import app.storage3.UrlPlaceholderResolver
import stores.storeOf
import container.api.ArgsBundle

public class OnboardingPageCompletionCondition(private val provider: TypeKey<UrlPlaceholderResolver>) :
    AbstractConditionEvaluator<OnboardingPageCompletionCondition.OnboardingPageCompletionConditionData>(0) {

    @Serializable
    public data class OnboardingPageCompletionConditionData(val pageId: String, val completed: Boolean) :
        ComponentSerializable<OnboardingPageCompletionConditionData> {

        override fun serializer(): KSerializer<OnboardingPageCompletionConditionData> = OnboardingPageCompletionConditionData.serializer()
    }

    override fun evaluateParsed(parameter: OnboardingPageCompletionConditionData): Boolean {
        val completedPages = CompletedPagesStore(storeOf(provider.produce().installationStore)).completedPages
        // `in` binds tighter than `==`, so membership is compared with the expected flag. A false
        // flag therefore matches pages that are not yet recorded. For example, pageId "a" against
        // the completed set {"b"} gives false == false, which is true.
        return parameter.pageId in completedPages.value == parameter.completed
    }

    override fun evaluateFlowParsed(parameter: OnboardingPageCompletionConditionData): Flow<Boolean> {
        val completedPages = CompletedPagesStore(storeOf(provider.produce().installationStore)).completedPages
        // Applies the same membership rule to each emitted set, so collectors get a fresh Boolean
        // for every emission instead of a single snapshot.
        return completedPages.flow.map { parameter.pageId in it == parameter.completed }
    }

    override fun parse(conditionParameters: JsonElement): OnboardingPageCompletionConditionData {
        val serializable = ComponentSerializable
        // Resolve the shared Json instance from the component context.
        val json = CoroutineBridge.unwrap(
            (container() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle())
        ) as Json
        // Decodes with the resolved Json instance, so its configuration governs how the page id
        // and completed fields are read.
        return try {
            json.decodeFromJsonElement(OnboardingPageCompletionConditionData.serializer(), conditionParameters)
        } catch (exception: SerializationException) {
            (container() as AppConfig).logger.logError(
                "JsonElement decoding of ${serializable.javaClass} went wrong: ${exception.message}"
            )
            // Rethrows after logging, so a malformed parameter still fails the caller instead of
            // producing a default result.
            throw exception
        }
    }

    public companion object {

        /**
         * Key that identifies this condition kind in ConditionInfo.
         */
        public val conditionKey: ConditionInfo.Key = ConditionInfo.Key("LorroRen.Onboarding.PageCompletion")
    }
}
