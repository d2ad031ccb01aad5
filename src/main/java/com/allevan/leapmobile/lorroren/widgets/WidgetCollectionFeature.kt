/*
 * Turns a feature's JSON parameters into WidgetCollectionData and builds the collection's dialog
 * from that data. The output of parseParams is the input to buildDialog and createRedirectionHash.
 * buildDialog looks the collection up by name and passes its header, its widgets and the data's
 * display fields to a WidgetCollectionFragment. Both the layout data and createRedirectionHash use
 * a hash of the default key plus the collection name, so the two agree.
 */
package com.allevan.leapmobile.lorroren.widgets

import androidx.fragment.app.DialogFragment
import app.widget3.WidgetCollectionLookup
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.WidgetCollectionFragment
import navigation.initializer.AbstractFeatureInitializer
import config.AppConfig
import injection.currentScope
import app.serialization.ComponentSerializable
import logging.logError
import container.api.ArgsBundle
import bridge.CoroutineBridge.requireResolved
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class WidgetCollectionFeature(
    private val repository: WidgetCollectionLookup,
) : AbstractFeatureInitializer<WidgetCollectionData>() {

    /**
     * Fixed to the companion key, which is the key the assembly registers this feature under.
     */
    private val featureKey: FeatureKey = defaultFeatureKey

    override val key: FeatureKey
        get() = featureKey

    override fun parseParams(params: JsonElement): WidgetCollectionData {
        val decoding = ComponentSerializable.Companion
        // Resolved on each call; the cast throws ClassCastException if the current scope is not an
        // AppConfig.
        val json = requireResolved(
            (currentScope() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any?>()))
        ) as Json
        return try {
            json.decodeFromJsonElement(WidgetCollectionData.serializer(), params)
        } catch (e: SerializationException) {
            (currentScope() as AppConfig).logger.logError("JsonElement decoding of ${decoding.javaClass} went wrong: ${e.message}")
            // Rethrown after logging, so a malformed payload still fails the caller.
            throw e
        }
    }

    @Throws(NoSuchMethodException::class)
    override fun buildDialog(data: WidgetCollectionData): DialogFragment {

        // A missing collection and a collection whose widgets are null both fail with the same
        // message.
        val instance = repository.findInstance(data.name)
            ?: throw IllegalArgumentException("Couldn't find Widget Collection with name ${data.name}")

        val widgets = instance.widgets ?: throw IllegalArgumentException("Couldn't find Widget Collection with name ${data.name}")
        val widgetData = WidgetCollectionLayoutData(
            instance.header,
            widgets,
            data.statusBarColor,
            data.topBar,
            data.analytics,
            RedirectionHash(defaultFeatureKey, data.name),
        )

        return WidgetCollectionFragment(widgetData)
    }

    override fun createRedirectionHash(data: WidgetCollectionData): RedirectionHash {
        return RedirectionHash(defaultFeatureKey, data.name)
    }

    companion object {
        val defaultFeatureKey = FeatureKey("LorroRen.WidgetCollection", 1)
    }
}
