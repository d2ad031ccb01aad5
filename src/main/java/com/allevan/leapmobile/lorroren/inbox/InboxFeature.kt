package com.allevan.leapmobile.lorroren.inbox

import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.inbox.ui.InboxFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import app.serialization.ComponentSerializable
import navigation.initializer.AbstractFeatureInitializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import locator.serviceLocator
import logging.logError
import parameters.ServiceParameters
import bridge.CoroutineBridge.requireResolved
import services.DefaultServiceLocator

class InboxFeature : AbstractFeatureInitializer<InboxData>() {
    companion object {
        /**
         * key returns this companion value, so every instance shares the same name and version 1.
         */
        val featureKey = FeatureKey(
            "LorroRen.Inbox",
            1
        )
    }

    override val key: FeatureKey = featureKey

    override fun parseParams(params: JsonElement): InboxData {
        // Resolve the shared Json instance; decoding failures are logged and rethrown.
        val companion = ComponentSerializable
        val locator = serviceLocator()
        // The locator must be a DefaultServiceLocator; any other implementation makes this cast
        // throw before decoding starts.
        val json = requireResolved(
            (locator as DefaultServiceLocator).get(Json::class, Unit, ServiceParameters(*arrayOf<Any>()))
        ) as Json
        try {
            return json.decodeFromJsonElement(InboxData.serializer(), params)
        } catch (e: SerializationException) {
            logError(
                (serviceLocator() as DefaultServiceLocator).logger,
                "JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}"
            )
            // Only SerializationException is logged here. Other exceptions propagate unlogged.
            throw e
        }
    }

    override fun createRedirectionHash(params: InboxData): RedirectionHash {
        // buildDialog builds the same hash from key and screenName, so both must change together.
        return RedirectionHash(key, params.analytics.screenName)
    }

    override fun buildDialog(params: InboxData): DialogFragment {
        return InboxFragment(
            InboxLayoutData(
                params.topBar,
                params.inboxApiUrl,
                params.emptyStateImage,
                params.timezone,
                params.analytics,
                RedirectionHash(key, params.analytics.screenName)
            )
        )
    }
}
