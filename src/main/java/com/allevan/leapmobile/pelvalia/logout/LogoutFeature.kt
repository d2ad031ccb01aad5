package com.allevan.leapmobile.pelvalia.logout

import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.pelvalia.logout.ui.LogoutFragment
import app.serialization.ComponentSerializable
import config.AppConfig
import bridge.CoroutineBridge.unwrap
import navigation.initializer.AbstractFeatureInitializer
import injection.dependencyContainer
import logging.logError
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import container.api.ArgsBundle

class LogoutFeature : AbstractFeatureInitializer<LogoutLayoutData>() {

	override val key = FEATURE_KEY

	override fun parseParams(params: JsonElement): LogoutLayoutData {
		val companion = ComponentSerializable.Companion
		val container = dependencyContainer()
		// Json comes from the container rather than a default instance, so decoding follows the
		// container's configuration.
		val json = unwrap((container as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any>()))) as Json
		val data = try {
			json.decodeFromJsonElement(LogoutLayoutData.serializer(), params)
		} catch (e: SerializationException) {
			// Log the failure before passing it on to the caller
			(dependencyContainer() as AppConfig).logger.logError(
				"JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}"
			)
			// Rethrown after logging, so there is no fallback data and the caller sees the
			// failure.
			throw e
		}
		return data
	}

	override fun buildDialog(params: LogoutLayoutData): DialogFragment = LogoutFragment(params)

	override fun createRedirectionHash(params: LogoutLayoutData): RedirectionHash {
		// params must be the LogoutLayoutData from parseParams; any other type throws
		// ClassCastException.
		val data = params as LogoutLayoutData
		// The hash pairs the feature key with the analytics screen name.
		return RedirectionHash(key, data.analytics.screenName)
	}

	companion object {
		val FEATURE_KEY = FeatureKey("Pelvalia.Logout", 1)
	}
}
