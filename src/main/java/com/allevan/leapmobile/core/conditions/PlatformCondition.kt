/*
 * Decides a condition by comparing the platform name in its parameters with "android", ignoring
 * case. parse decodes raw JSON parameters into PlatformData using the Json instance from the
 * dependency container. evaluateParsed returns the answer once, and evaluateFlowParsed wraps that
 * same fixed answer in a single-value flow.
 */
package com.allevan.leapmobile.core.conditions

import app.serialization.ComponentSerializable
import conditionchecker.AbstractConditionEvaluator
import injection.dependencyContainer
import logging.error
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import container.api.ArgsBundle
import bridge.CoroutineBridge.unwrap

/**
 * Platform Condition Evaluator
 *
 * Checks if the current platform matches the specified platform.
 */
internal class PlatformCondition(

) : AbstractConditionEvaluator<PlatformCondition.PlatformData>(0) {

    companion object {
        /**
         * Unique key for the Platform Condition.
         *
         * Qualifier under which this condition is registered.
         */
        val KEY: ConditionInfo.Key = ConditionInfo.Key("Core.Platform")
    }


    /**
     * Example: "Android" or "ANDROID" gives true, while "ios" gives false.
     */
    override fun evaluateParsed(parameter: PlatformData): Boolean {
        return parameter.platform.equals("android", ignoreCase = true)
    }

    override fun evaluateFlowParsed(parameter: PlatformData): Flow<Boolean> {
        // The result depends only on the parameter, so a flow that emits once and then completes
        // is enough.
        return flowOf(parameter.platform.equals("android", ignoreCase = true))
    }


    @Serializable
    data class PlatformData(val platform: String): ComponentSerializable<PlatformData> {
        override fun serializer(): KSerializer<PlatformData> = PlatformData.serializer()
    }

    override fun parse(conditionParameters: JsonElement): PlatformData {
        // Json comes from dependencyContainer() here, not from currentScope() as in
        // MetadataQueryCondition. The cast throws if the resolved value is not Json.
        val json = unwrap(dependencyContainer().resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any?>()))) as Json
        return try {
            json.decodeFromJsonElement(
                PlatformData.serializer(),
                conditionParameters
            )
        } catch (e: SerializationException) {
            // The error is logged first and then rethrown, so parse never returns a partial
            // PlatformData.
            dependencyContainer().logger.error(
                "JsonElement decoding of ${ComponentSerializable.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }
}
