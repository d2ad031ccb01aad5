/*
 * Declares the inbox feature under a fixed key and turns its raw JSON parameters into InboxData.
 * It then derives a redirection hash and an InboxFragment dialog from that data.
 * createRedirectionHash and buildDialog both take the InboxData that parseParams returns and build
 * the hash the same way, from the key and the analytics screen name, so the two hashes match for
 * the same input.
 */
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
import logging.logError
import bridge.CoroutineBridge.requireResolved
import config.AppConfig
import container.api.ArgsBundle
import injection.currentScope

class InboxFeature : AbstractFeatureInitializer<InboxData>() {
    companion object {
        /**
         * Held in the companion so the key can be read without an instance; key returns this same
         * object.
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
        val locator = currentScope()
        // The scope must be an AppConfig; any other implementation makes this cast throw before
        // decoding starts.
        val json = requireResolved(
            (locator as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any>()))
        ) as Json
        try {
            return json.decodeFromJsonElement(InboxData.serializer(), params)
        } catch (e: SerializationException) {
            logError(
                (currentScope() as AppConfig).logger,
                "JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}"
            )
            // Rethrown after logging so callers still see the decoding failure instead of getting
            // a half-built InboxData.
            throw e
        }
    }

    override fun createRedirectionHash(params: InboxData): RedirectionHash {
        return RedirectionHash(key, params.analytics.screenName)
    }

    override fun buildDialog(params: InboxData): DialogFragment {
        // The layout gets a new hash equal to the one createRedirectionHash would return for these
        // params.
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
