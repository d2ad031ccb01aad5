/*
 * A condition that is true when a given interest id is in the set of selected interests, read
 * through settings on the UrlPlaceholderResolver produced from the injected TypeKey. parse first
 * decodes the condition's JSON into InterestData. evaluateParsed then answers once from the
 * current set, while evaluateFlowParsed emits a new answer each time the set's flow emits.
 */
package com.allevan.leapmobile.lorroren.interests

import container.api.ArgsBundle
import com.allevan.leapmobile.core.conditions.ConditionInfo
import app.serialization.ComponentSerializable
import conditionchecker.AbstractConditionEvaluator
import config.AppConfig
import core.AppUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.resolution.TypeKey
import app.resolution.TypeKey.Companion.produce
import bridge.CoroutineBridge
import app.storage3.UrlPlaceholderResolver
import logging.logError
import settings.settings

class IsAnInterestCondition(private val interestsService: TypeKey<UrlPlaceholderResolver>) :
    AbstractConditionEvaluator<IsAnInterestCondition.InterestData>(0) {
    companion object {
        val key = ConditionInfo.Key("LorroRen.IsAnInterest")
    }

    @Serializable
    data class InterestData(
        val interestId: String
    ) : ComponentSerializable<InterestData> {
        override fun serializer(): KSerializer<InterestData> = Companion.serializer()
    }

    /**
     * For example, if the flow emits {"music"} and then {"music", "art"}, a parameter of "art"
     * yields false and then true; an empty set always yields false.
     */
    override fun evaluateFlowParsed(parameter: InterestData): Flow<Boolean> {
        val interestIds: Flow<Set<String>> =
            interestsService.produce().settings.selectedInterests().flow
        return interestIds.map {
            parameter.interestId in it
        }
    }

    /**
     * The resolver is produced anew on each call and the set's current value is read, so the
     * result reflects only the moment of the call.
     */
    override fun evaluateParsed(parameter: InterestData): Boolean =
        interestsService.produce().settings.selectedInterests().value.contains(parameter.interestId)

    /**
     * Expects an object with an interestId string; any other shape throws a SerializationException
     * once logged.
     */
    override fun parse(conditionParameters: JsonElement): InterestData {
        val componentCompanion = ComponentSerializable.Companion
        val json = CoroutineBridge.unwrap(
            (AppUtils.getApp() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any?>()))
        ) as Json
        val decoded = try {
            json.decodeFromJsonElement(InterestData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            // Log the failure before passing the exception on
            (AppUtils.getApp() as AppConfig).logger.logError(
                "JsonElement decoding of ${componentCompanion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
        return decoded
    }
}
