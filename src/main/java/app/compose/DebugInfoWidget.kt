/*
 * Builds the debug text lines for a widget shown in a dialog and draws them with drawTexts. When
 * the widget is built, two computed entries (library version and project tag) are placed before
 * the configured infos. Each entry becomes a string according to its type. An optional click
 * action built from the parameters navigates to a route and is passed to drawTexts through
 * OnClickReference and OnLongClickReference.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment
import injection.currentScope as currentAppConfig
import app.content.manager.ContentManager
import app.draftcontent.DraftContentManager
import app.navigation3.RouteController
import app.storage3.StorageKey
import app.storage3.UrlPlaceholderResolver
import localization.lookupOrDefault
import localization.lookupOrNull
import app.widgets.indexed.Widget
import container.api.ArgsBundle
import buildinfo.BuildInfoProvider
import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.widgets.initializer.DebugInfoWidgetParameters
import com.allevan.nbaallstar.R
import gestures.ClickAction
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import localization.Localizer
import logging.logError

public class DebugInfoWidget(
    params: DebugInfoWidgetParameters,
    private val routeController: RouteController,
    private val localizationService: Localizer,
    private val localStorage: UrlPlaceholderResolver,
    private val draftContentManager: DraftContentManager,
    private val buildConfigProvider: BuildInfoProvider,
    private val contentManager: ContentManager,
    origin: DialogFragment,
) : Widget {
    override val widgetId: Int = origin.resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    init {
        origin.resources.getDimensionPixelSize(R.dimen.widget_min_margin)
    }

    /**
     * Evaluated once, when the widget is constructed, so the lines are a snapshot of storage,
     * build info and draft state at that moment. Unknown info types and unknown computed keys map
     * to null and mapNotNull drops them. For example, infos holding one localStorage entry give,
     * in order, the library version line, the project tag line, then the stored entry.
     */
    private val debugInfoLines = params.infos
        .let {
            (listOf(
                DebugInfoWidgetParameters.Info("library_version"),
                DebugInfoWidgetParameters.Info("project_tag"),
            ) + it)
        }
        .mapNotNull { info ->
            when (info.type) {
                "localStorage" -> {
                    // The key is scoped to the project store's current scope value, and a missing
                    // entry leaves storedValue null.
                    val storedValue = localStorage.localStorage[StorageKey.create(StorageKey(info.key), localStorage.projectStore.scope.value)]?.let { encoded ->
                        // Stored values are kept as JSON-encoded strings.
                        val json = CoroutineBridge.unwrap(currentAppConfig().resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any>()))) as Json
                        // A value that is not a valid JSON string is logged and the exception is
                        // rethrown, so building the widget fails instead of showing the raw text.
                        try {
                            json.decodeFromString(String.serializer(), encoded)
                        } catch (e: SerializationException) {
                            currentAppConfig().logger.logError(
                                "String decoding of ${String::class.java} went wrong: ${e.message}",
                            )
                            throw e
                        }
                    }
                    // The stored text is itself passed to lookupOrDefault as a localization key.
                    localizationService.lookupOrDefault(storedValue ?: "").let { resolvedValue ->
                        val label = localizationService.lookupOrNull(info.label)

                        // The label and a space are put in front only when info.label resolves to
                        // a localized string; otherwise the value stands alone.
                        if (label != null) "$label $resolvedValue" else resolvedValue
                    }
                }

                "computed" -> when (info.key) {
                    "library_version" -> localizationService.lookupOrDefault("lorroRen.debugInfo.libraryVersion") + " " +
                            buildConfigProvider.libraryVersion()

                    "project_tag" -> localizationService.lookupOrDefault("lorroRen.debugInfo.projectTag") + " " +
                            (contentManager.defaultContent.project ?: "unknownProject")

                    "isDraftContentEnabled" -> {
                        // Without a passcode the draft line is left out entirely, rather than
                        // shown as disabled.
                        if (draftContentManager.passcode == null) return@mapNotNull null

                        localizationService.lookupOrDefault("lorroRen.debugInfo.draftContentEnabled")
                    }

                    else -> null
                }

                else -> null
            }
        }

    /**
     * Created only when morseRoute is set; its action navigates to the route's routeLink with the
     * dialog as origin, and it is registered with the route's sequence.
     */
    private val clickAction = params.morseRoute?.let {
        ClickAction().apply {
            setAction(
                action = { routeController.navigateWithDefaultParams(it.routeLink, origin) },
                sequence = it.sequence,
            )
        }
    }

    /**
     * Both handlers wrap the same ClickAction and forward short and long presses to it; with no
     * morse route both are null, and the texts are not clickable.
     */
    override val dimensions: @Composable () -> Unit = {
        drawTexts(
            debugInfoLines,
            onClick = clickAction?.let(::OnClickReference),
            onLongClick = clickAction?.let(::OnLongClickReference),
            modifier = Modifier,
        )
    }
}
