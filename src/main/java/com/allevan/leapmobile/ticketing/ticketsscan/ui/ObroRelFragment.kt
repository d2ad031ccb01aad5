/*
 * Shows a tickets-scan Compose screen built from ObroRelLayoutData, with its view model supplied
 * by the app injector. When the view is created, the fragment sets the Compose content, asks for
 * cached tickets, dims the brightness and blocks screen capture. onDestroyView restores the
 * brightness and screen capture. Each onStart asks for fresh tickets, each onResume logs a screen
 * view, and restoreData turns a JSON string back into layout data.
 */
package com.allevan.leapmobile.ticketing.ticketsscan.ui

import analytics.ScreenViewEvent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import bindings.ComposeScreenBinding
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.TopBarColorScope
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import com.allevan.leapmobile.ticketing.ticketsscan.ObroRelLayoutData
import app.serialization.ComponentSerializable
import app.tickets.listeners.ScreenController
import app.tickets.listeners.TicketHolder
import config.AppConfig
import core.AppUtils
import bridge.CoroutineBridge.requireInstance
import com.allevan.lorroren.ui.viewBinding
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.logError
import app.metrics.MetricsTracker
import container.api.ArgsBundle
import app.layout3.RedirectionHashProvider
import app.navigation3.RouteController
import screen.BrightnessHelper
import screen.ScreenCaptureGuard
import screen.ScreenshotAlertConfig
import obrorel.ObroRelAction
import obrorel.ObroRelDependencies
import tracking.ScreenTrackingEvent

class ObroRelFragment : ParameterizedFragment<ObroRelLayoutData>, RedirectionHashProvider {

    constructor(data: ObroRelLayoutData) : super(data)

    @Deprecated("Use the constructor taking ObroRelLayoutData")
    constructor() : super(null)

    private val binding by viewBinding(ComposeScreenBinding::inflate)

    /**
     * Both services are resolved through the app injector with an empty argument bundle, and only
     * on first access, so the injector is not queried while the fragment is being constructed.
     */
    private val ticketService by AppUtils.getApp().let { injector ->
        lazy { requireInstance(injector.resolveInstance(RouteController::class, Unit, ArgsBundle(*arrayOf()))) }
    }
    private val accountService by AppUtils.getApp().let { injector ->
        lazy { requireInstance(injector.resolveInstance(MetricsTracker::class, Unit, ArgsBundle(*arrayOf()))) }
    }

    // The view model is resolved through the injector with the initial scan state and the layout's parameters.
    private val viewModel: ViewModelLazy<ObroRelDependencies> = run {
        // The initial state starts with no loading, no tickets and no details, and takes its
        // images and background color from the layout data. It is followed by the provider and
        // featureLink. Because this runs inside the initializer, data is read only when the view
        // model is first created.
        val parametersProducer = {
            listOf(
                ObroRelState(
                    isLoading = false,
                    tickets = emptyList(),
                    ticketBackground = data.images.ticketBackground,
                    ticketLogo = data.images.ticketLogo,
                    ticketBackgroundColor = data.ticketBackgroundColor,
                    ticketDetails = null,
                ),
                data.provider,
                data.featureLink,
            )
        }
        // Owner stays unresolved until the ViewModelLazy first asks for the store or the creation
        // extras, which happens on the first viewModel.value.
        val owner = lazy(LazyThreadSafetyMode.NONE) { this }
        ViewModelLazy(
            ObroRelDependencies::class,
            { owner.value.viewModelStore },
            {
                viewModelFactory {
                    // The initializer runs only when the fragment's ViewModelStore holds no
                    // ObroRelDependencies yet, so the state passed here is used once per store.
                    initializer {
                        requireInstance(
                            AppUtils.getApp().resolveInstance(
                                ViewModel::class,
                                ObroRelDependencies::class.java,
                                ArgsBundle(*parametersProducer().toTypedArray())
                            )
                        ) as ObroRelDependencies
                    }
                }
            },
            { owner.value.defaultViewModelCreationExtras }
        )
    }

    /**
     * The back and close buttons both come from the same binding instance, because createBinding
     * returns the delegated binding property.
     */
    override fun createController(): ScreenController =
        TicketHolder(
            this,
            createBinding().backButton,
            createBinding().closeButton,
            TopBarColorScope(ColorPalettes.screen).floatingButton,
        )

    override val colorScheme: BackgroundColorScope
        get() = ColorPalettes.screen

    /**
     * Used to rebuild layout data from its serialized form; the Json instance comes from the
     * injector, not from a default configuration.
     */
    override fun restoreData(data: String): ObroRelLayoutData {
        val injector = AppUtils.getApp()
        val json = requireInstance((injector as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf())))
        val decoded = try {
            json.decodeFromString(ObroRelLayoutData.serializer(), data)
        } catch (e: SerializationException) {
            (AppUtils.getApp() as AppConfig).logger.logError(
                "String decoding of " + ComponentSerializable.javaClass + " went wrong: " + e.message
            )
            // The exception is rethrown after logging, so the caller still sees the decoding
            // failure and no partial data is returned.
            throw e
        }
        return decoded
    }

    override fun createBinding() = binding

    override fun getRedirectionHash(): RedirectionHash =
        data.redirectionHash

    fun getScanConfig() =
        getScanViewModel().ticketSource.localizationService

    internal fun getScanViewModel() =
        viewModel.value

    /**
     * This undoes the brightness and screen-capture changes made in onViewCreated, keeping both
     * paired to the lifetime of the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        BrightnessHelper.restoreBrightness(this)
        ScreenCaptureGuard.allowScreenCapture(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        createBinding().compose.setContent {
            // The callback dispatches FetchTickets with this fragment, giving the screen a way to
            // trigger a reload.
            getScanViewModel().ticketSource.Content {
                ObroRelScreen(getScanViewModel(), data.images) { getScanViewModel().scanner.dispatch(ObroRelAction.FetchTickets(this@ObroRelFragment)) }
            }
        }

        // In the fragment lifecycle, onViewCreated runs before onStart, so cached tickets are
        // requested before the FetchTickets dispatched there.
        getScanViewModel().scanner.dispatch(ObroRelAction.LoadCachedTickets)

        BrightnessHelper.dimBrightness(this)

        // The alert config pairs ticketService with the view model's localizationService, so the
        // view model is created here at the latest. The trailing callback does nothing.
        ScreenCaptureGuard.blockScreenCapture(
            this,
            ScreenshotAlertConfig(ticketService, getScanConfig())
        ) {}
    }

    override fun onResume() {
        super.onResume()
        // This fires on every resume, so coming back to the screen logs another view.
        accountService.track(ScreenTrackingEvent(ScreenViewEvent(
            data.analytics.screenName,
            "ticketing_tickets_scan"
        )))
    }

    /**
     * FetchTickets runs on every start, including returns from the background, not only on first
     * creation.
     */
    override fun onStart() {
        super.onStart()
        getScanViewModel().scanner.dispatch(
            ObroRelAction.FetchTickets(this)
        )
    }
}
