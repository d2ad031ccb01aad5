package com.allevan.leapmobile.ticketing.ticketsscan.ui

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import colors.ColorSchemes
import com.allevan.leapmobile.databinding.ComposeViewBinding
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.TopBarColorScope
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TopBarScope
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import com.allevan.leapmobile.ticketing.ticketsscan.ObroRelLayoutData
import app.serialization.ComponentSerializable
import controllers.ScreenController
import controllers.TicketScanController
import di.AppUtils
import bridge.CoroutineBridge.requireInstance
import extensions.viewBinding
import injection.InjectorImpl
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.logError
import app.metrics.MetricsTracker
import container.api.ArgsBundle
import app.layout3.RedirectionHashProvider
import ticketing.routes.TicketingRoute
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

    private val binding by viewBinding(ComposeViewBinding::inflate)

    /**
     * The injector is fetched at construction, but each service is resolved only on first use.
     */
    private val ticketService by AppUtils.app().let { injector ->
        lazy { requireInstance(injector.resolveInstance(RouteController::class, Unit, ArgsBundle(*arrayOf()))) }
    }
    private val accountService by AppUtils.app().let { injector ->
        lazy { requireInstance(injector.resolveInstance(MetricsTracker::class, Unit, ArgsBundle(*arrayOf()))) }
    }

    // The view model is resolved through the injector with the initial scan state and the layout's parameters.
    private val viewModel: ViewModelLazy<ObroRelDependencies> = run {
        // A lambda rather than a list, so the layout data is read only when the factory first
        // builds the view model. The injector matches these arguments by position: state,
        // provider, feature link.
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
        // Deferred so the view model store and creation extras are read only on first access,
        // never during construction. The lazy is unsynchronized, so it assumes main-thread access.
        val owner = lazy(LazyThreadSafetyMode.NONE) { this }
        ViewModelLazy(
            ObroRelDependencies::class,
            { owner.value.viewModelStore },
            {
                viewModelFactory {
                    initializer {
                        requireInstance(
                            AppUtils.app().resolveInstance(
                                ObroRelDependencies::class,
                                Unit,
                                ArgsBundle(parametersProducer().toTypedArray())
                            )
                        )
                    }
                }
            },
            { owner.value.defaultViewModelCreationExtras }
        )
    }

    override fun createController(): ScreenController =
        TicketScanController(
            containerView = this,
            toolbarView = createBinding().toolbar,
            topBarColorScope = TopBarColorScope(ColorSchemes),
            topBarScope = TopBarScope(TicketingRoute),
        )

    override fun getColorScheme(): BackgroundColorScope = ColorSchemes

    /**
     * After logging, the exception is rethrown, so a malformed string still fails the restore.
     */
    override fun restoreData(data: String): ComponentSerializable<*> {
        val injector = AppUtils.app()
        val json = requireInstance((injector as InjectorImpl).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf())))
        val decoded = try {
            json.decodeFromString(ObroRelLayoutData.serializer(), data)
        } catch (e: SerializationException) {
            logError(
                (AppUtils.app() as InjectorImpl).logger,
                "String decoding of " + ComponentSerializable.javaClass + " went wrong: " + e.message
            )
            throw e
        }
        return decoded
    }

    override fun createBinding() = binding

    override fun getRedirectionHash(): RedirectionHash =
        data.redirectionHash

    fun getScanConfig() =
        getScanViewModel().ticketSource.localizer

    fun getScanViewModel() =
        viewModel.value

    /**
     * This undoes the brightness and screen-capture changes made in onViewCreated. It runs once
     * per view, so recreating the view applies and removes them again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        BrightnessHelper.restoreBrightness(this)
        ScreenCaptureGuard.allowScreenCapture(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        createBinding().compose.setContent {
            ObroRelScreen(viewModel = getScanViewModel())
        }

        // Cached tickets are loaded once per created view. The network fetch is sent from onStart
        // instead.
        getScanViewModel().scanner.track(ObroRelAction.LoadCachedTickets)

        // Collection is bound to the view lifecycle, so it is cancelled when the view is destroyed
        // and restarted with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            getScanViewModel().scanner.collectEvents(this@ObroRelFragment)
        }

        BrightnessHelper.dimBrightness(this)

        ScreenCaptureGuard.blockScreenCapture(
            this,
            ScreenshotAlertConfig(ticketService, getScanConfig())
        ) {}
    }

    /**
     * The screen event is sent on every resume, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        accountService.track(ScreenTrackingEvent(AnalyticsEvent(
            screenName = data.analytics.name,
            action = "ticketing_tickets_scan"
        )))
    }

    /**
     * This runs on every start, so returning to the screen fetches tickets again.
     */
    override fun onStart() {
        super.onStart()
        getScanViewModel().scanner.track(
            ObroRelAction.FetchTickets(this)
        )
    }
}
