/*
 * Turns JSON parameters into an editorial page dialog. parseParams decodes them into
 * EditorialPageData. buildDialog resolves the file name to a page URI through the injected
 * EditorialFileSource and wraps that URI, the analytics and a redirection hash in an
 * EditorialPageFragment. Both buildDialog and createRedirectionHash build the hash from
 * FEATURE_KEY and the file name.
 */
package com.allevan.leapmobile.lorroren.editorial

import androidx.fragment.app.DialogFragment
import injection.container as appContainer
import com.allevan.leapmobile.lorroren.editorial.ui.EditorialPageFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import app.serialization.ComponentSerializable
import config.AppConfig as DefaultServiceContainer
import navigation.initializer.AbstractFeatureInitializer
import navigation.initializer.FeatureInitializerException as InitializerException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import container.api.ArgsBundle
import bridge.CoroutineBridge.requireResolved
import editorial.EditorialFileSource

internal class EditorialPageFeature(
    private val linkResolver: EditorialFileSource,
) : AbstractFeatureInitializer<EditorialPageData>() {
    override val key: FeatureKey = FEATURE_KEY

    override fun parseParams(params: JsonElement): EditorialPageData {
        val companion = ComponentSerializable.Companion
        // The Json instance is fetched from the app container on every call rather than kept in a
        // field.
        val decoder = requireResolved(
            (appContainer() as DefaultServiceContainer).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any>())),
        ) as Json
        // A decoding failure is logged and then rethrown unchanged, so callers still receive the
        // SerializationException.
        try {
            return decoder.decodeFromJsonElement(EditorialPageData.serializer(), params)
        } catch (e: SerializationException) {
            (appContainer() as DefaultServiceContainer).logger.logError(
                "JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}",
            )
            throw e
        }
    }

    override fun buildDialog(params: EditorialPageData): DialogFragment {
        // If the file name resolves to no URI, this throws NoDialogFragmentException carrying
        // the original params.
        val layoutUri = linkResolver.resolvePageUri(params.fileName)?.toString()
            ?: throw InitializerException.NoDialogFragmentException(Json.encodeToJsonElement(EditorialPageData.serializer(), params))

        // The fragment gets the URI as a string, together with the same analytics and file name
        // that arrived in params.
        return EditorialPageFragment(
            EditorialPageLayoutData(
                url = layoutUri,
                analytics = params.analytics,
                redirectionHash = RedirectionHash(FEATURE_KEY, params.fileName),
            ),
        )
    }

    /**
     * Uses the same key and file name as the hash embedded in buildDialog, so both describe one
     * page identically.
     */
    override fun createRedirectionHash(params: EditorialPageData) = RedirectionHash(
        FEATURE_KEY,
        params.fileName,
    )

    companion object {
        // Shared by the assembly registration and every redirection hash this feature creates.
        val FEATURE_KEY = FeatureKey("LorroRen.EditorialPage", 1)
    }
}
