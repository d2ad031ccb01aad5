/*
 * Evaluates a condition whose JSON parameters name a platform, and holds true only when that name
 * is "android" in any letter case. parseParameters first decodes the JSON into PlatformData, using
 * a Json instance resolved from the dependency container. The result then goes either to matches
 * for a one-off answer or to toFlow for a flow. Both apply the same comparison.
 */
package com.allevan.core.conditions

import condition.ConditionBase
import app.resolution.unwrapInstance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import util.dependencyContainer

class PlatformCondition :
    ConditionBase<PlatformCondition.PlatformData>() {

    @Serializable
    data class PlatformData(val platform: String) : ComponentSerializable<PlatformData> {
        override fun serializer(): KSerializer<PlatformData> = PlatformData.serializer()
    }

    override fun matches(parameter: PlatformData): Boolean {
        // The comparison ignores case, so "Android" and "ANDROID" match, while "ios" or an empty
        // string do not.
        return parameter.platform.equals("android", true)
    }

    override fun toFlow(parameter: PlatformData): Flow<Boolean> {
        // The flow emits one value and completes, so collectors never see a later change.
        return flowOf(parameter.platform.equals("android", true))
    }

    // Decodes with the shared Json instance; decoding failures are logged and rethrown.
    override fun parseParameters(conditionParameters: JsonElement): PlatformData {
        // The Json instance is resolved again on every call, with an empty argument bundle.
        val json = unwrapInstance(
            dependencyContainer().resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any?>()))
        ) as Json
        return try {
            json.decodeFromJsonElement(PlatformData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            dependencyContainer().logger.error(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    companion object {
        val platformKey = ConditionInfo.Key("Core.Platform")
    }
}
