/*
 * Shows a countdown widget in Compose, passing the bound parameters and a time zone source to the
 * shared countdown content. The time zone source is resolved lazily from the component context
 * captured when the view is built. It is resolved with an empty argument bundle and unwrapped
 * through the coroutine bridge on first read. As in the other layouts, init installs content once
 * that reads a snapshot state holder, and bind replaces its value to recompose. The reported title
 * is the widget category string.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.countdownwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.ui.widgets.CountdownWidgetContent
import container.api.ArgsBundle
import bindings.ComposeWidgetBinding
import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.widgets.initializer.CountdownWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.nbaallstar.R
import conditionchecker.ConditionChecker
import injection.componentContext
import app.serialization.ComponentSerializable
import app.timezone.TimeZoneSource

/**
 * A layout that renders a {@link CountdownWidget}.
 *
 */
class CountdownWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WidgetLayout<CountdownWidgetParameters>(context, attrs, defStyleAttr) {

    override val binding: ComposeWidgetBinding =
        ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)

    // Resolved lazily from the component context captured at construction
    private val timezoneProvider: TimeZoneSource by componentContext().let { scope ->
        val parameters = emptyArray<Any?>()
        // componentContext() is called at construction inside let, but resolveInstance waits until
        // the property is first read.
        lazy {
            // The bundle is built from an empty array, so the resolution receives no arguments.
            CoroutineBridge.unwrap(scope.resolveInstance(TimeZoneSource::class, Unit, ArgsBundle(*parameters)))
        }
    }

    override val widgetCategory: String = "countdown_widget"

    override val verticalMargin = resources.getDimensionPixelSize(R.dimen.widget_min_margin)

    private data class BindArgs(
        val params: CountdownWidgetParameters,
        val screenName: String,
        val origin: DialogFragment,
    )

    /**
     * Null until bind; composition shows nothing before then.
     */
    private val bindArgsState = mutableStateOf<BindArgs?>(null)

    init {
        binding.compose.setContent { viewBuilder.Content {
            val args = bindArgsState.value
            // timezoneProvider is read only inside this branch, so time zone resolution is
            // deferred until after the first bind.
            if (args != null) {
                CountdownWidgetFrame(args.params, timezoneProvider, args.origin)
            }
        } }
    }

    @Composable
    private inline fun CountdownWidgetFrame(
        params: CountdownWidgetParameters,
        timezoneProvider: TimeZoneSource,
        origin: Fragment,
    ) {
        // Margins are looked up but not applied to the content
        origin.resources.getDimensionPixelSize(R.dimen.widget_min_margin)
        origin.resources.getDimensionPixelSize(R.dimen.widget_min_margin)
        // The content lambda takes its modifier from the caller; here it is invoked with the bare
        // Modifier, adding no size or padding.
        val content: @Composable (Modifier) -> Unit = { modifier ->
            CountdownWidgetContent(
                params = params,
                timeZoneSource = timezoneProvider,
                modifier = modifier
            )
        }
        content(Modifier)
    }

    override fun bind(
        params: ComponentSerializable<*>,
        screenName: String,
        origin: DialogFragment,
        components: List<*>,
        conditionChecker: ConditionChecker,
    ) {
        // Smart cast; other parameter types throw ClassCastException before state changes.
        params as CountdownWidgetParameters

        bindArgsState.value = BindArgs(params, screenName, origin)
    }

    override fun getTitle(params: CountdownWidgetParameters): String? {
        // Always "countdown_widget", the same string as widgetCategory.
        return widgetCategory
    }
}
