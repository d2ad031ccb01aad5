/*
 * Builds the debug info widget for a widget collection. createWidget first decodes the JSON
 * parameters through parseWidgetParameters. It then hands them to DebugInfoWidget together with
 * the injected route controller, localizer, storage resolver, draft and content managers, build
 * info and the origin fragment. createLayout supplies the matching view, and a decoding failure
 * stops createWidget before any widget is built.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.compose.DebugInfoWidget
import app.content.manager.ContentManager
import app.draftcontent.DraftContentManager
import app.navigation3.RouteController
import app.resolution.resolve
import app.serialization.ComponentSerializable
import app.storage3.UrlPlaceholderResolver
import app.widgets.indexed.Widget
import buildinfo.BuildInfoProvider
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.debuginfowidget.DebugInfoWidgetLayout
import conditionchecker.ConditionChecker
import injection.currentScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import localization.Localizer
import tv.WidgetInitializer

/**
 * The debug info widget: the library version, the project and the entries its parameters name;
 * its morse route opens when its click sequence is tapped.
 */
internal class DebugInfoWidgetInitializer(
    private val routeController: RouteController,
    private val localizer: Localizer,
    private val localStorage: UrlPlaceholderResolver,
    private val draftContentManager: DraftContentManager,
    private val buildInfoProvider: BuildInfoProvider,
    private val contentManager: ContentManager,
) : WidgetInitializer {
    companion object {
        // The tree spells no key for this kind; named as its siblings are.
        val DEBUG_INFO_KEY = WidgetKey(name = "LorroRen.Widget.DebugInfo", version = 1)
    }

    /**
     * The key this initializer is registered under; it is the companion's constant, so every
     * instance shares it.
     */
    override val key: WidgetKey = DEBUG_INFO_KEY

    /**
     * The cast holds because parseWidgetParameters only returns what the DebugInfoWidgetParameters
     * serializer decoded, and its exceptions propagate out of this call.
     */
    override fun createWidget(
        conditionChecker: ConditionChecker,
        jsonWidgetParams: JsonElement,
        screenName: String,
        origin: DialogFragment,
    ): Widget = DebugInfoWidget(
        parseWidgetParameters(jsonWidgetParams) as DebugInfoWidgetParameters,
        routeController,
        localizer,
        localStorage,
        draftContentManager,
        buildInfoProvider,
        contentManager,
        origin,
    )

    override fun createLayout(context: Context): WidgetLayout<*> = DebugInfoWidgetLayout(context)

    /** Every decoding failure becomes ParameterDecodeException; a missing element is told apart. */
    override fun parseWidgetParameters(element: JsonElement?): ComponentSerializable<*> {
        element ?: throw WidgetException.RequiredParametersException()
        // runCatching also catches a failure to resolve Json from the current scope, so that too
        // surfaces as ParameterDecodeException.
        return runCatching {
            currentScope().resolve<Json>().decodeFromJsonElement(DebugInfoWidgetParameters.serializer(), element)
        }.getOrElse {
            // The exception's message carries the element's JSON text.
            throw WidgetException.ParameterDecodeException(element)
        }
    }
}
