/*
 * Shows a survey web page in a web view fragment, using layout data decoded from a JSON argument
 * string that carries the URL, redirection hash and analytics names. On a fresh view, the view
 * model's cookie is set for the survey URL and the page loads only after that completes. An
 * event-pass web view client handles the page, and its close callback pops the back stack. Each
 * resume sends a screen-view event, and each pause stops the view model's tracker.
 */
package com.allevan.pelvalia.survey.ui

import access.EventPassAccess
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.webview.ui.BaseWebViewFragment
import com.allevan.pelvalia.survey.SurveyWebViewLayoutData
import config.AppConfig
import dispatchers.DispatcherProvider
import event.AnalyticsEvent
import eventpass.EventPassRepository
import eventpass.EventPassWebViewClient
import injection.dependencies
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.logError
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import property.AnalyticsProperty
import property.contentId
import redirection.RedirectionHashProvider
import bridge.CoroutineBridge.requireInstance
import screen.ScreenView
import surveymodel.SurveyViewModel
import tracking.track
import viewmodel.AppViewModelFactory

class SurveyFragment : BaseWebViewFragment<SurveyWebViewLayoutData>, RedirectionHashProvider {

    /**
     * The factory is looked up from the dependency container lazily, on first access to viewModel,
     * so the container must be ready by then.
     */
    private val viewModel: SurveyViewModel by viewModels(factoryProducer = {
        requireInstance(
            (dependencies() as AppConfig).resolveInstance(AppViewModelFactory::class, Unit, ArgsBundle()),
        ) as ViewModelProvider.Factory
    })

    constructor(data: SurveyWebViewLayoutData?) : super(data)

    // The fragment framework needs a no-argument constructor
    @Deprecated("Use the constructor taking the layout data")
    constructor() : super(null)

    /**
     * A bad argument string is logged and the exception rethrown, so restoring the fragment fails
     * instead of running without layout data.
     */
    override fun restoreData(argumentData: String): SurveyWebViewLayoutData {
        val payloadCompanion = ComponentSerializable.Companion
        val json = requireInstance(
            (dependencies() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle()),
        ) as Json
        return try {
            json.decodeFromString(SurveyWebViewLayoutData.serializer(), argumentData)
        } catch (e: SerializationException) {
            (dependencies() as AppConfig).logger.logError(
                "String decoding of ${payloadCompanion.javaClass} went wrong: ${e.message}",
            )
            throw e
        }
    }

    /**
     * The first argument is the close action: it pops this fragment off the parent fragment
     * manager's back stack.
     */
    override fun createWebViewClient() = EventPassWebViewClient(
        { parentFragmentManager.popBackStack() },
        requireInstance(
            (dependencies() as AppConfig).resolveInstance(DispatcherProvider::class, Unit, ArgsBundle()),
        ) as DispatcherProvider,
        requireInstance(
            (dependencies() as AppConfig).resolveInstance(EventPassRepository::class, Unit, ArgsBundle()),
        ) as EventPassRepository,
        CookieManager.getInstance(),
        requireInstance(
            (dependencies() as AppConfig).resolveInstance(EventPassAccess::class, Unit, ArgsBundle()),
        ) as EventPassAccess,
    )

    override fun getRedirectionHash(): RedirectionHash {
        return data.redirectionHash
    }

    override fun onPause() {
        super.onPause()
        viewModel.tracker.stop()
    }

    override fun onResume() {
        super.onResume()
        val deps = dependencies()
        // This runs on every resume, including returns from the background, so one visit can log
        // several screen views, each carrying the item id as content id.
        val screenView = ScreenView(data.analytics.screenName, "pelvalia_survey")
        val properties = mapOf(Pair(AnalyticsProperty.contentId, data.analytics.itemId))
        deps.track(AnalyticsEvent(screenView, properties))
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored web view keeps its own page state, so the cookie and first load happen only
        // when there is no saved state.
        if (savedWebViewState == null) {
            with(viewModel) {
                // Loading inside the completion callback makes sure the cookie is stored before
                // the first request to the URL.
                CookieManager.getInstance().setCookie(data.url, cookie) {
                    loadUrl(data.url)
                }
            }
        }
    }
}
