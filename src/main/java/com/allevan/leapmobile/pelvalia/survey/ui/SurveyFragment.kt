package com.allevan.leapmobile.pelvalia.survey.ui

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import androidx.fragment.app.viewModels
import app.layout3.RedirectionHashProvider
import app.resolution.unwrapInstance
import app.serialization.ComponentSerializable
import app.survey.SurveyWebViewLoader
import app.ui2.ViewModelArgsFactory
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.webview.ui.BaseWebViewFragment
import com.allevan.leapmobile.pelvalia.survey.SurveyWebViewLayoutData
import config.AppConfig
import container.api.ArgsBundle
import injection.dependencyContainer as getContainer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.logError

/**
 * The attendee survey on the web view screen. The page loads once the earlier survey's session
 * cookies are cleared ([SurveyWebViewLoader]), so each survey starts afresh; a restored view keeps
 * its page.
 */
class SurveyFragment : BaseWebViewFragment<SurveyWebViewLayoutData>, RedirectionHashProvider {

    private val viewModel: SurveyViewModel by viewModels(factoryProducer = { ViewModelArgsFactory() })

    constructor(data: SurveyWebViewLayoutData?) : super(data)

    // The fragment framework needs a no-argument constructor
    @Deprecated("Use the constructor taking the layout data")
    constructor() : super(null)

    override val loadInitialUrl = false

    override fun restoreData(source: String): SurveyWebViewLayoutData {
        val json = unwrapInstance(
            (getContainer() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle())
        ) as Json
        return try {
            json.decodeFromString(SurveyWebViewLayoutData.serializer(), source)
        } catch (e: SerializationException) {
            logError(
                (getContainer() as AppConfig).logger,
                "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}",
            )
            throw e
        }
    }

    override fun getRedirectionHash(): RedirectionHash = data.redirectionHash

    /** Runs on every resume, so each return to the survey records another screen view. */
    override fun onResume() {
        super.onResume()
        viewModel.screenViewed(data.analytics)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load only on a fresh view: a restored web view keeps its page and history.
        if (savedInstanceState == null) {
            CookieManager.getInstance().removeSessionCookies(SurveyWebViewLoader(this))
        }
    }

    companion object
}
