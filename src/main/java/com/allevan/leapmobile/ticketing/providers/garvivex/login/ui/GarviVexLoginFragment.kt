/*
 * Hosts the GarviVex login Compose screen as an onboarding page and feeds it through a
 * StoreViewModel. The view model is seeded with a state restored from the saved instance bundle,
 * or with a blank placeholder. Each time the view is created, the fragment dispatches
 * LoadInitialState with the page data, the enclosing SelectionHost and the page id, and the
 * reducer then rebuilds the real state. The restored state is written back as JSON under the same
 * "save_state" key, and a screen-view event is tracked on every resume.
 */
package com.allevan.leapmobile.ticketing.providers.garvivex.login.ui

import analytics.ScreenViewEvent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.resolution.resolve
import app.tickets.listeners.TicketHolder
import app.ui2.ViewModelArgsFactory
import bindings.ComposeScreenBinding
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.TopBarColorScope
import com.allevan.lorroren.ui.viewBinding
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginAction
import com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginOnboardingLayoutData
import app.serialization.ComponentSerializable
import config.AppConfig
import core.AppUtils
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import logging.logError
import app.metrics.MetricsTracker
import onboarding.SelectionHost
import stores.StoreViewModel
import tracking.ScreenTrackingEvent

/**
 * Onboarding page that hosts the GarviVex login Compose screen and drives it through a store.
 */
internal class GarviVexLoginFragment : ParameterizedFragment<GarviVexLoginOnboardingLayoutData> {

    @Deprecated("")
    constructor() : super(null)
    constructor(data: GarviVexLoginOnboardingLayoutData?) : super(data)

    val binding: ComposeScreenBinding by viewBinding(ComposeScreenBinding::inflate)

    override fun createBinding(): ComposeScreenBinding = binding

    private val analyticsTracker: MetricsTracker by lazy { AppUtils.getApp().resolve<MetricsTracker>() }

    /**
     * The factory lambda runs on first access of viewModel, which happens in onViewCreated, after
     * onCreate has filled state. The placeholder has an empty header image and title, which
     * LoadInitialState replaces straight away.
     */
    val viewModel: StoreViewModel by viewModels {
        ViewModelArgsFactory(
            state ?: GarviVexLoginState(
                uiState = GarviVexLoginUIState(headerImage = "", title = ""),
                email = "",
                isEmailError = false,
                images = data.images
            )
        )
    }

    /**
     * This is null when the page has no onboardingAnalytics. Because featureName goes through a
     * string template, a null feature name becomes the text "null".
     */
    private val analyticsScreen by lazy {
        data.onboardingPageLayoutData.onboardingAnalytics?.let { screen ->
            ScreenTrackingEvent(ScreenViewEvent(screen.screenName, "${screen.featureName}"))
        }
    }
    /**
     * The onboarding page id is passed to the reducer as onboardingPageId.
     */
    val sessionToken: String by lazy {
        data.onboardingPageLayoutData.pageId
    }
    override val colorScheme: BackgroundColorScope
        get() = ColorPalettes.screen

    private var state: GarviVexLoginState? = null

    override fun createController(): TicketHolder =
        TicketHolder(
            this,
            binding.backButton,
            binding.closeButton,
            TopBarColorScope(ColorPalettes.screen).floatingButton
        )

    /**
     * On a decoding failure, the error is logged and rethrown, so restoring never falls back to
     * default data.
     */
    override fun restoreData(serialized: String): GarviVexLoginOnboardingLayoutData {
        val json = AppUtils.getApp().resolve<Json>()
        return try {
            json.decodeFromString(GarviVexLoginOnboardingLayoutData.serializer(), serialized)
        } catch (e: SerializationException) {
            (AppUtils.getApp() as AppConfig).logger.logError(
                "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    /**
     * Returns the lazily built event, or null when the page carries no analytics settings.
     */
    fun screenTrackingEvent(): ScreenTrackingEvent? = analyticsScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key leaves state null. The value is decoded with a nullable
        // serializer, so a stored JSON null also gives null.
        state = savedInstanceState?.getString("save_state")?.let { saved ->
            val json = AppUtils.getApp().resolve<Json>()
            try {
                json.decodeFromString(GarviVexLoginState.serializer().nullable, saved)
            } catch (e: SerializationException) {
                (AppUtils.getApp() as AppConfig).logger.logError(
                    "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
                )
                // As in restoreData, a bad saved string stops creation instead of starting from
                // the placeholder state.
                throw e
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The event is tracked on every resume, not once per page. It uses the fixed feature name
        // "ticketing_showclix_login" instead of the one in analyticsScreen, and is skipped when
        // screenName is null.
        data.onboardingPageLayoutData.onboardingAnalytics?.let { analytics ->
            analytics.screenName?.let {
                analyticsTracker.track(
                    ScreenTrackingEvent(
                        ScreenViewEvent(it, "ticketing_showclix_login")
                    )
                )
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the state field is written, and this class assigns that field only in onCreate.
        // With nothing restored, nothing is saved.
        state?.let { outState.putString("save_state", AppUtils.getApp().resolve<Json>().encodeToString(GarviVexLoginState.serializer(), it)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content is set before the dispatch, so the screen is bound to the view model when
        // the first state arrives.
        binding.compose.setContent {
            GarviVexLoginScreen(viewModel, data)
        }
        // This runs on every view creation, including recreation, so the reducer re-reads the
        // saved e-mail and checks again for a stored token each time.
        viewModel.store.dispatch(
            GarviVexLoginAction.LoadInitialState(
                data = data,
                onboardingPageDelegate = SelectionHost.find(this),
                onboardingPageId = sessionToken
            )
        )
    }

    companion object

}
