/*
 * Tab bar feature initializer registered under TAB_BAR_KEY. parseParams decodes the feature's JSON
 * params into TabBarData with the app's Json instance, logging and rethrowing any decoding error.
 * buildDialog turns that data into a TabBarFragment carrying a TabBarLayoutData, whose redirection
 * hash comes from createRedirectionHash.
 */
package com.allevan.leapmobile.lorroren.tabBar

import androidx.fragment.app.DialogFragment
import container.api.ArgsBundle
import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.tabBar.ui.TabBarFragment
import config.AppConfig
import navigation.initializer.AbstractFeatureInitializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import app.serialization.ComponentSerializable
import core.AppUtils

class TabBarFeature : AbstractFeatureInitializer<TabBarData>() {

    override val key = TAB_BAR_KEY

    override fun parseParams(params: JsonElement): TabBarData {
        val serializableCompanion = ComponentSerializable.Companion
        // The Json instance is looked up in the app container on every call, with no tag and an
        // empty argument bundle.
        val json = CoroutineBridge.unwrap(
            (AppUtils.getApp() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any>()))
        ) as Json
        // Log the decoding failure before rethrowing it
        val decoded = try {
            json.decodeFromJsonElement(TabBarData.serializer(), params)
        } catch (e: SerializationException) {
            (AppUtils.getApp() as AppConfig).logger.logError(
                "JsonElement decoding of ${serializableCompanion.javaClass} went wrong: ${e.message}"
            )
            // Callers still receive the original SerializationException. The logged message names
            // the ComponentSerializable companion class, not TabBarData.
            throw e
        }
        return decoded
    }

    @Throws(NoSuchMethodException::class)
    override fun buildDialog(params: TabBarData): DialogFragment {
        return TabBarFragment(
            data = TabBarLayoutData(
                defaultTabIndex = params.defaultTabIndex,
                trackMetadata = params.trackMetadata,
                items = params.items,
                redirectionHash = createRedirectionHash(params)
            )
        )
    }

    override fun createRedirectionHash(params: TabBarData): RedirectionHash {
        // The params are ignored, so every tab bar gets a hash built only from the key and null.
        return RedirectionHash(TAB_BAR_KEY, null)
    }

    companion object {
        val TAB_BAR_KEY = FeatureKey("LorroRen.TabBar", 1)
    }
}
