/*
 * Shows a widget collection screen described by WidgetCollectionLayoutData, which is either passed
 * in or decoded from a JSON string. Once the view exists, it sets the background and optional
 * toolbar. While the view is at least STARTED, it collects a flow that feeds the header and widget
 * items into the recycler view. Widget items are mapped once and then reused from the view model,
 * so restarts of collection do not rebuild them. The kind of top bar holder depends on whether the
 * data has a header but no top bar, and each resume logs a screen view event.
 */
package com.allevan.lorroren.widgets.ui.widgetcollection

import analytics.AnalyticsScreen
import analyticsevents.ScreenViewEvent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.allevan.lorroren.color.ColorPalette
import com.allevan.lorroren.color.ColorPaletteProvider
import com.allevan.lorroren.textstyle.subsystem.TextStyleProvider
import com.allevan.lorroren.ui.fragment.ParameterizedFragment
import com.allevan.lorroren.widgets.WidgetCollectionLayoutData
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.mapWidgetItems
import common.currentInjector
import common.viewBindings
import bridge.CoroutineBridge.requireInstance
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import layout.LayoutData
import localization.StringResolver
import logging.logError
import container.api.ArgsBundle
import textresolution.resolveString
import textstyles.TextStyles
import topbar.TopBarProvider
import topbarholder.BackCloseHolder
import topbarholder.ToolbarHolder
import topbarholder.TopBarHolder
import tracking.trackEvent
import viewmodel.WidgetCollectionViewModel

class WidgetCollectionFragment : ParameterizedFragment<WidgetCollectionLayoutData>, TopBarProvider {

    /**
     * Fragments need a public no-argument constructor so the system can recreate them, and this
     * one passes null to the parent.
     */
    constructor() : super(null)
    constructor(data: WidgetCollectionLayoutData) : super(data)

    override val binding by viewBindings(BindingInflater)

    /**
     * The injector is captured when the fragment is built, but StringResolver is resolved only on
     * first use.
     */
    private val lazyService: Lazy<StringResolver> = currentInjector().let { injector ->
        lazy {
            requireInstance(injector.resolveInstance(StringResolver::class, Unit, ArgsBundle())) as StringResolver
        }
    }

    private val viewModel by viewModels<WidgetCollectionViewModel>()

    override fun getRedirectionHash() = data.redirectionHash

    override fun getColorTheme() = ColorPalette.widgetCollection

    /**
     * Decodes with the injected Json, and on a SerializationException logs the message and
     * rethrows, so bad input is never returned as data.
     */
    override fun restoreData(s: String): WidgetCollectionLayoutData {
        val json = requireInstance(currentInjector().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        val decoded = try {
            json.decodeFromString(WidgetCollectionLayoutData.serializer(), s)
        } catch (e: SerializationException) {
            currentInjector().logger.logError(
                "String decoding of ${LayoutData.Companion.javaClass} went wrong: ${e.message}",
            )
            throw e
        }
        return decoded
    }

    override fun onResume() {
        super.onResume()
        currentInjector().trackEvent(
            ScreenViewEvent(AnalyticsScreen(data.analytics.name, "widget_collection")),
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs this block each time the view reaches STARTED and cancels it when the view
            // drops below that state, so collection stops while the screen is hidden.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                val widgetCollectionView = binding.widgetCollectionRecyclerView
                val header = data.header?.let(WidgetCollectionView::HeaderItem)
                // Widget items are built once and then cached on the view model.
                val items = viewModel.widgetItems
                    ?: mapWidgetItems(data.widgets, viewModel.itemFactory).also { viewModel.widgetItems = it }
                // collect() with no action runs the flow only for its side effects, suspending
                // until the flow ends or the lifecycle cancels it.
                widgetCollectionView.createWidgetItemsFlow(
                    overhangHeaderItem = header,
                    widgetItems = items,
                    fragment = this@WidgetCollectionFragment,
                    incomingRedirectWidgetSourceId = data.analytics.name,
                ).collect()
            }
        }
        binding.root.background = ColorDrawable(ColorPalette.widgetCollection.backgroundColor())
        binding.widgetCollectionRecyclerView.itemAnimator = null
        data.topBar?.let {
            binding.backCloseButtonToolbar.setup(it, this)
        }
    }

    /**
     * A header with a null topBar gives BackCloseHolder, and any data with a topBar, or with no
     * header, gives ToolbarHolder.
     */
    override fun createHolder(): TopBarHolder =
        if (data.header != null && data.topBar == null) {
            BackCloseHolder(
                fragment = this,
                backButton = binding.navigateBackButton,
                closeButton = binding.navigateCloseButton,
                colorProvider = ColorPaletteProvider(ColorPalette.widgetCollection),
            )
        } else {
            ToolbarHolder(
                fragment = this,
                toolbar = binding.backCloseButtonToolbar,
                colorProvider = ColorPaletteProvider(ColorPalette.widgetCollection),
                textStyleProvider = TextStyleProvider(TextStyles.topBar),
                titleText = data.topBar?.title?.let { lazyService.value.resolveString(it) },
            )
        }

}
