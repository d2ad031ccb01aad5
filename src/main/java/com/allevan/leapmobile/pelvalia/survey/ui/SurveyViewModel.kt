package com.allevan.leapmobile.pelvalia.survey.ui

import analytics.ScreenViewEvent
import androidx.lifecycle.ViewModel
import app.metrics.MetricsTracker
import com.allevan.leapmobile.pelvalia.survey.SurveyData
import tracking.ScreenTrackingEvent

/** The survey screen's view model: reports the screen's views to the app's metrics. */
class SurveyViewModel(private val metrics: MetricsTracker) : ViewModel() {

    fun screenViewed(analytics: SurveyData.Analytics) {
        metrics.track(ScreenTrackingEvent(ScreenViewEvent(analytics.screenName, "pelvalia_survey")))
    }
}
