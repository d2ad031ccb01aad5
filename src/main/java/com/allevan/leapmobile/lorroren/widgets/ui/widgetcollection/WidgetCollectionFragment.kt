/*
 * Shows a screen of widgets described by WidgetCollectionLayoutData. createController picks the
 * toolbar style from the header and topBar fields of the data. onResume records a screen view, and
 * onViewCreated binds the recycler view whenever the view is started. The binding is created in
 * createBinding and kept in viewBinding. The widget items are built once and cached in the view
 * model, so later restarts reuse them.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle

import analytics.ScreenViewEvent
import com.allevan.leapmobile.databinding.WidgetCollectionFragmentBinding
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.TopBarColorScope
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TopBarScope
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionLayoutData
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.toWidgetItems
import app.metrics.MetricsTracker
import app.resolution.resolve
import app.serialization.ComponentSerializable
import injection.currentScope as serviceLocator
import bridge.CoroutineBridge.unwrap
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.logError
import app.layout3.RedirectionHashProvider
import container.api.ArgsBundle
import textstyles.TextStyleCatalog
import app.tickets.listeners.TicketHolder
import toolbar.ToolbarController
import toolbar.TopBarController
import tracking.ScreenTrackingEvent
import viewmodel.WidgetCollectionViewModel

internal class WidgetCollectionFragment :
    ParameterizedFragment<WidgetCollectionLayoutData>,
    RedirectionHashProvider {

    constructor(data: WidgetCollectionLayoutData?) : super(data)

    // No-argument constructor, the fragment starts without layout data
    @Deprecated("Use WidgetCollectionFragment(data) instead")
    constructor() : super(null)

    private var viewBinding: WidgetCollectionFragmentBinding? = null

    /**
     * Fails with IllegalStateException through checkNotNull if read before createBinding has
     * stored a binding.
     */
    val binding: WidgetCollectionFragmentBinding
        get() = checkNotNull(viewBinding)

    override fun createBinding(): WidgetCollectionFragmentBinding =
        WidgetCollectionFragmentBinding.inflate(layoutInflater).also { viewBinding = it }

    private val viewModel: WidgetCollectionViewModel by viewModels()

    override val colorScheme: BackgroundColorScope
        get() = ColorPalettes.widgetCollection

    /**
     * With a header and no topBar, floating back and close buttons are used. Every other case,
     * including both being set, uses the toolbar. For example, header set and topBar null gives
     * TicketHolder, while header set and topBar set gives TopBarController.
     */
    override fun createController(): ToolbarController =
        if (data.header != null && data.topBar == null) {
            TicketHolder(
                fragment = this,
                backButton = binding.navigateBackButton,
                closeButton = binding.navigateCloseButton,
                floatingButtonColorScope = TopBarColorScope(ColorPalettes.widgetCollection).floatingButton,
            )
        } else {
            TopBarController(
                fragment = this,
                kibaToolbar = binding.backCloseButtonToolbar,
                topBarColorScope = TopBarColorScope(ColorPalettes.widgetCollection),
                topBarTextStyleScope = TopBarScope(TextStyleCatalog.widgetCollection),
                title = data.topBar?.title?.let(viewModel.strings::localizeOrKey),
            )
        }

    override fun restoreData(value: String): WidgetCollectionLayoutData {
        // The Json instance comes from the service locator with an empty argument bundle, and
        // unwrap's result is cast to Json.
        val json = unwrap(serviceLocator().resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any?>()))) as Json
        return try {
            // A SerializationException from decoding is logged and then rethrown, so the caller
            // still gets the failure.
            json.decodeFromString(WidgetCollectionLayoutData.serializer(), value)
        } catch (i: SerializationException) {
            serviceLocator().logger.logError(
                "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${i.message}",
            )
            throw i
        }
    }

    override fun getRedirectionHash(): RedirectionHash = data.redirectionHash

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen records another view with the same
        // fixed id and the screen name from data.
        serviceLocator().resolve<MetricsTracker>().track(
            ScreenTrackingEvent(
                ScreenViewEvent(
                    name = data.analytics.screenName,
                    id = "widget_collection",
                ),
            ),
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // repeatOnLifecycle starts the block each time the view lifecycle reaches STARTED and
        // cancels it when the view falls below STARTED.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // bind returns a flow that is collected with an empty body, so the work happens
                // inside bind and the collection only keeps it running.
                binding.widgetCollectionRecyclerView.bind(
                    header = data.header?.let(WidgetCollectionView::HeaderItem),
                    // Widget items are built once and kept in the view model
                    widgetItems = viewModel.widgetItems
                        ?: data.widgets.toWidgetItems(viewModel.widgetRegistry).also { viewModel.widgetItems = it },
                    origin = this@WidgetCollectionFragment,
                    screenName = data.analytics.screenName,
                    conditionChecker = viewModel.conditionChecker,
                ).collect {}
            }
        }
        binding.root.background =
            ColorDrawable(ColorPalettes.widgetCollection.backgroundColor())
        // A null itemAnimator turns off item change animations in the list.
        binding.widgetCollectionRecyclerView.itemAnimator = null
        // Toolbar data is set only when topBar is present, which matches the case where
        // createController uses TopBarController with the toolbar.
        data.topBar?.let { t ->
            binding.backCloseButtonToolbar.setData(t, this)
        }
    }
}
