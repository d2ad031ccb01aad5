/*
 * Converts a widget's JSON parameters into ImageCollectionWidgetParameters for the image
 * collection layout. parseProviderParameters first decodes the JSON, accepting either the current
 * provider-parameters shape or a bare legacy ContentProviderInfo. The provider key in the result
 * selects a content provider from the ContentProviderFactory, and that provider decodes its own
 * encoded parameters into the image list. Every failure after the null check reaches callers as a
 * WidgetException.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.resolution.resolve
import injection.currentScope
import logging.logError
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.leapmobile.lorroren.widgets.contentprovider.ContentProviderInfo
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.imagecollectionwidget.ImageCollectionWidgetLayout
import app.serialization.ComponentSerializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import contentprovider.parameterized.ContentProviderFactory
import tv.WidgetInitializer
import app.widgets.indexed.Widget
import conditionchecker.ConditionChecker

class ContentImageCollectionWidgetInitializer(
    private val contentRepository: ContentProviderFactory,
) : WidgetInitializer {
    companion object {
        val CONTENT_IMAGE_COLLECTION_KEY = WidgetKey(name = "LorroRen.Widget.ContentImageCollection", version = 1)
    }

    override val key: WidgetKey = CONTENT_IMAGE_COLLECTION_KEY

    override fun createWidget(
        conditionChecker: ConditionChecker,
        jsonWidgetParams: JsonElement,
        screenName: String,
        origin: DialogFragment,
    ): Widget = throw NotImplementedError("Function not implemented")

    override fun createLayout(context: Context): WidgetLayout<*> = ImageCollectionWidgetLayout(context)

    override fun parseWidgetParameters(element: JsonElement?): ComponentSerializable<*> {
        // A missing element fails before the try, so callers see RequiredParametersException
        // rather than a decode error.
        element ?: throw WidgetException.RequiredParametersException()

        return try {
            val parameters = parseProviderParameters(element)
            // An unknown provider key makes the factory return null, which is reported as a decode
            // failure of the whole element.
            val provider = contentRepository.provide(parameters.provider.key) ?: throw WidgetException.ParameterDecodeException(element)
            val images = provider.decode(parameters.provider.encodedParams)
            // An empty image list throws IllegalArgumentException, which the Throwable handler
            // below turns into ParameterDecodeException.
            require(images.isNotEmpty())

            @Suppress("UNCHECKED_CAST")
            ImageCollectionWidgetParameters(
                parameters.title,
                images as List<ImageCollectionWidgetParameters.Item>,
                false,
            )
        } catch (e: WidgetException) {
            // This rethrows the exception unchanged so that the Throwable handler below does not
            // replace a specific widget error, such as the unknown-provider case, with a new one.
            throw e
        } catch (_: Throwable) {
            throw WidgetException.ParameterDecodeException(element)
        }
    }

    /**
     * runCatching catches any failure of the current-shape decode, including the logged
     * SerializationException. It then retries the same element as a legacy ContentProviderInfo and
     * wraps that as the provider, with the other constructor parameters at their defaults. A
     * failure of the legacy decode is not caught here and propagates to parseWidgetParameters.
     */
    internal fun parseProviderParameters(element: JsonElement): ContentImageCollectionWidgetProviderParameters = runCatching {
        val json: Json = currentScope().resolve()
        try {
            json.decodeFromJsonElement(ContentImageCollectionWidgetProviderParameters.serializer(), element)
        } catch (e: SerializationException) {
            currentScope().logger.logError("JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}")
            // Rethrowing after logging makes runCatching fail, which sends control to the legacy
            // fallback in getOrElse.
            throw e
        }
    }.getOrElse {
        // Compatibility with 'ContentProviderInfo'
        val json: Json = currentScope().resolve()
        val legacy = try {
            json.decodeFromJsonElement(ContentProviderInfo.serializer(), element)
        } catch (e: SerializationException) {
            currentScope().logger.logError("JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}")
            throw e
        }
        ContentImageCollectionWidgetProviderParameters(provider = legacy)
    }
}
