package com.allevan.leapmobile.ticketing.providers.garvivex.login.ui

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import bindingdelegates.viewBinding
import colorscopes.ColorScopes
import com.allevan.leapmobile.databinding.ComposeViewBinding
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.color.TopBarColorScope
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TopBarScope
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginAction
import com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginOnboardingLayoutData
import app.serialization.ComponentSerializable
import components.putComponent
import config.AppConfig
import injection.dependencies
import injection.get
import injection.inject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import logging.logError
import app.metrics.MetricsTracker
import onboardingpages.OnboardingPage
import parameters.parametersListOf
import stores.StoreViewModel
import textstylescopes.TextStyleScopes
import toolbars.DefaultToolbarHandler
import toolbars.ToolbarHandler
import tracking.ScreenTrackingEvent
import viewmodels.injectViewModel

/**
 * Onboarding page that hosts the GarviVex login Compose screen and drives it through a store.
 */
class GarviVexLoginFragment : ParameterizedFragment<GarviVexLoginOnboardingLayoutData>, OnboardingPage {

    /**
     * No-argument constructor for the platform to use when recreating the fragment; data starts
     * null.
     */
    @Deprecated("")
    constructor() : super(null)
    constructor(data: GarviVexLoginOnboardingLayoutData?) : super(data)

    override val binding: ComposeViewBinding by viewBinding(ComposeViewBinding::inflate)

    private val analyticsTracker: MetricsTracker by inject()

    /**
     * Uses the state restored in onCreate if there is one. Otherwise blank placeholders stand in
     * until LoadInitialState replaces them.
     */
    val viewModel: StoreViewModel by injectViewModel {
        parametersListOf(
            state ?: GarviVexLoginState(
                uiState = GarviVexLoginUIState(loadingUrl = "", title = ""),
                email = "",
                isEmailError = false,
                images = data.images
            )
        )
    }

    private val analyticsScreen by lazy {
        data.onboardingPageLayoutData.onboardingAnalytics?.let { screen ->
            ScreenTrackingEvent(AnalyticsEvent(screen.screenName, "${screen.featureName}"))
        }
    }
    /**
     * Computed once, so every dispatch from this fragment carries the same page id.
     */
    private val sessionToken: String by lazy {
        onboardingPageId()
    }
    override val colorScheme: ColorScope
        get() = ColorScopes.main

    /**
     * Set in onCreate from the saved bundle; null on first creation.
     */
    private var state: GarviVexLoginState? = null

    override fun createController(): ToolbarHandler =
        DefaultToolbarHandler(
            this,
            binding.toolbar,
            TopBarColorScope(ColorScopes.main),
            TopBarScope(TextStyleScopes.main)
        )

    /**
     * Decoding failures are logged and then rethrown, so bad layout data still fails loudly.
     */
    override fun decodeData(serialized: String): ComponentSerializable<*> {
        val json = get<Json>()
        return try {
            json.decodeFromString(GarviVexLoginOnboardingLayoutData.serializer(), serialized)
        } catch (e: SerializationException) {
            (dependencies() as AppConfig).logger.logError(
                "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    override fun screenTrackingEvent(): ScreenTrackingEvent? = analyticsScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "save_state" key must match the one written in onSaveInstanceState.
        state = savedInstanceState?.getString("save_state")?.let { saved ->
            val json = get<Json>()
            try {
                // Uses a nullable serializer, so a saved JSON null restores as a null state.
                json.decodeFromString(GarviVexLoginState.serializer().nullable, saved)
            } catch (e: SerializationException) {
                (dependencies() as AppConfig).logger.logError(
                    "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
                )
                throw e
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked only when a screen name is configured. The feature name is fixed rather than
        // taken from the config.
        data.onboardingPageLayoutData.onboardingAnalytics?.let { analytics ->
            analytics.screenName?.let {
                analyticsTracker.track(
                    ScreenTrackingEvent(
                        AnalyticsEvent(it, "ticketing_showclix_login")
                    )
                )
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written when state is null.
        state?.let { outState.putComponent("save_state", it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.compose.setContent {
            GarviVexLoginScreen(viewModel)
        }
        // Dispatched on every view creation, so LoadInitialState rebuilds the UI state even after
        // a restore.
        viewModel.store.dispatch(
            GarviVexLoginAction.LoadInitialState(
                data = data,
                onboardingPageDelegate = onboardingDelegate(),
                onboardingPageId = sessionToken
            )
        )
    }

    companion object

}
