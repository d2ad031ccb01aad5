/*
 * Checks whether one interest id is in the user's stored interests. isMet reads the current set
 * once, and observe maps every later change of the set to a Boolean. decodeParameters turns the
 * condition's JSON parameters into InterestData.
 */
package com.allevan.lorroren.interests

import com.allevan.core.conditions.ConditionInfo
import conditions.Condition
import extensions.logError
import extensions.settings
import config.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import platform.injector
import preferences.UserPreferences
import resolver.Provider
import bridge.CoroutineBridge.unwrap

class IsAnInterestCondition(
    private val interestsProvider: Provider<UserPreferences>,
) : Condition<IsAnInterestCondition.InterestData>() {

    @Serializable
    data class InterestData(val interestId: String) : ComponentSerializable<InterestData> {
        override fun serializer() = InterestData.serializer()
    }

    /**
     * The match is exact string equality on the id, so an empty interests set always yields false.
     */
    override fun isMet(parameter: InterestData): Boolean = settings(interestsProvider.get().store)
        .interests()
        .get()
        .contains(parameter.interestId)

    /**
     * The provider is read once, when observe is called; each emission then only re-checks the id
     * against the new set.
     */
    override fun observe(parameter: InterestData): Flow<Boolean> = settings(interestsProvider.get().store)
        .interests()
        .changes
        .map {
            it.contains(parameter.interestId)
        }

    override fun decodeParameters(conditionParameters: JsonElement): InterestData {
        val payloadCompanion = ComponentSerializable.Companion
        // The Json instance is resolved from the injector on every decode, not passed in through
        // the constructor.
        val json = unwrap((injector() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromJsonElement(InterestData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            (injector() as AppConfig).logger.logError(
                "JsonElement decoding of ${payloadCompanion.javaClass} went wrong: ${e.message}"
            )
            // After logging, the exception is rethrown, so callers still see the decode failure.
            throw e
        }
    }

    companion object {
        /**
         * InterestsAssembly registers this condition under this key.
         */
        val interestConditionKey = ConditionInfo.Key("LorroRen.IsAnInterest")
    }
}
