/*
 * A command that starts device linking for a URL taken from JSON parameters. parse decodes the
 * parameters into DeviceLinkingCommandData. execute then launches DeviceLinkingCommandAction on
 * the injected scope, passing the fragment, the parameters and this command. The command is
 * registered under commandKey, which RegistrationAssembly uses as the qualifier.
 */
package com.allevan.pelvalia.account.registration.commands

import androidx.fragment.app.DialogFragment
import com.allevan.lorroren.commands.system.CommandInfo
import commandkit.CommandBase
import devicelinking.DeviceLinker
import globals.Containers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import resolution.ResolvedInstances
import support.logError

class DeviceLinkingCommand(
	val deviceLinker: DeviceLinker,
	val scope: CoroutineScope,
) : CommandBase<DeviceLinkingCommand.DeviceLinkingCommandData>(0) {

	override fun parse(commandParameters: JsonElement): DeviceLinkingCommandData {
		// The Json instance is resolved from the current container, without a qualifier, on every
		// parse call.
		val json = ResolvedInstances.unwrap(Containers.current().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
		// Decoding failures are logged and rethrown.
		return try {
			json.decodeFromJsonElement(DeviceLinkingCommandData.serializer(), commandParameters)
		} catch (e: SerializationException) {
			Containers.current().logger.logError("JsonElement decoding of ${ComponentSerializable.javaClass} went wrong: ${e.message}")
			throw e
		}
	}

	/**
	 * The fragment may be null and is handed to the action unchanged.
	 */
	override fun execute(
		params: DeviceLinkingCommandData,
		fragment: DialogFragment?,
	): Flow<Boolean> {
		// Linking runs in the background; the command itself reports success at once.
		scope.launch(
			block = DeviceLinkingCommandAction(
				fragment,
				params,
				this,
			),
		)
		// Emits a single true and completes. An error in the launched block never reaches this
		// returned flow.
		return flowOf(true)
	}

	/**
	 * url has no default, so input without it fails to decode, and parse logs the error and
	 * rethrows it.
	 */
	@Serializable
	class DeviceLinkingCommandData(
		val url: String,
	) : ComponentSerializable<DeviceLinkingCommandData> {

		override fun serializer(): KSerializer<DeviceLinkingCommandData> = Companion.serializer()
	}

	companion object {

		/**
		 * RegistrationAssembly binds the command under this key.
		 */
		val commandKey = CommandInfo.Key("Pelvalia.DeviceLinking")
	}
}
