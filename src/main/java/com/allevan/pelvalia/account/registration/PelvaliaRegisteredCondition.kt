/*
 * Checks whether the device's registered state matches a wanted value, either once or as a stream
 * of updates. JSON parameters are decoded by parse into PelvaliaRegisteredConditionData, and that
 * data is then passed to evaluate or flow. Both evaluate and flow compare the wanted value with
 * the device's registered block.
 */
package com.allevan.pelvalia.account.registration

import appcore.AppDependencies
import blockkit.device
import com.allevan.core.conditions.ConditionInfo
import conditions.ConditionBase
import globals.Containers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import resolution.ResolvedInstances
import support.logError

class PelvaliaRegisteredCondition(val dependencies: AppDependencies) :
	ConditionBase<PelvaliaRegisteredCondition.PelvaliaRegisteredConditionData>(0) {

	/**
	 * Initialised once per instance, so every call to flow maps this same upstream flow.
	 */
	val registeredFlow: Flow<Boolean> = dependencies.blocks.device.registered.flow

	override fun evaluate(parameter: PelvaliaRegisteredConditionData): Boolean {
		// The condition can require either state: with isRegistered = false and an unregistered
		// device this returns true.
		return parameter.isRegistered == dependencies.blocks.device.registered.get()
	}

	override fun flow(parameter: PelvaliaRegisteredConditionData): Flow<Boolean> {
		// Emits one Boolean for each upstream value, so repeated equal results are not filtered
		// out here.
		return registeredFlow.map { it == parameter.isRegistered }
	}

	override fun parse(conditionParameters: JsonElement): PelvaliaRegisteredConditionData {
		// The Json instance is resolved from the current container, without a qualifier, on every
		// parse call.
		val json = ResolvedInstances.unwrap(Containers.current().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
		// Decoding failures are logged and rethrown.
		return try {
			json.decodeFromJsonElement(PelvaliaRegisteredConditionData.serializer(), conditionParameters)
		} catch (e: SerializationException) {
			Containers.current().logger.logError("JsonElement decoding of ${ComponentSerializable.javaClass} went wrong: ${e.message}")
			throw e
		}
	}

	@Serializable
	data class PelvaliaRegisteredConditionData(
		@Required val isRegistered: Boolean = true,
	) : ComponentSerializable<PelvaliaRegisteredConditionData> {

		override fun serializer(): KSerializer<PelvaliaRegisteredConditionData> = Companion.serializer()
	}

	companion object {

		/**
		 * RegistrationAssembly uses this as the qualifier of its Condition binding.
		 */
		val registrationKey = ConditionInfo.Key("Pelvalia.Registration")
	}
}
