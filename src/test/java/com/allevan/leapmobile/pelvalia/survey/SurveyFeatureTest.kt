/*
 * Checks how the survey feature handles its URL at two moments. Straight after the fragment is
 * created, the redirection hash keeps the raw URL with its {~/signedInUser} placeholder. Once the
 * fragment is attached, the web view loads the URL with that placeholder replaced by the signed-in
 * user from UserSettings. For example, "Jo Doe" appears in the query as "Jo+Doe".
 */
package com.allevan.leapmobile.pelvalia.survey

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import app.storage3.UserSettings
import com.allevan.leapmobile.lorroren.color.loadPlainTheme
import com.allevan.leapmobile.pelvalia.survey.ui.SurveyFragment
import core.AppUtils
import kotlinx.serialization.json.Json
import navigation.initializer.FeatureInitializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The survey page the app's feature registration opens loads its URL with the storage
 * placeholders filled in; its redirection hash keeps the URL as written.
 */
@RunWith(RobolectricTestRunner::class)
class SurveyFeatureTest {
    @Test
    fun theSurveyPageLoadsItsResolvedUrl() {
        val app = AppUtils.getApp()
        // The user is stored before the fragment exists, so the placeholder has a value when the
        // URL is resolved.
        UserSettings(app.resolve<UrlPlaceholderResolver>().projectStore).signedInUser.set("Jo Doe")
        val url = "https://survey.example.com/s?name={~/signedInUser}"
        val fragment = app.resolve<FeatureInitializer>(SurveyFeature.FEATURE_KEY).createDialogFragment(
            Json.parseToJsonElement("""{"url":"$url","analytics":{"screenName":"Survey","itemId":"s1"}}""")
        ) as SurveyFragment
        // Checked before the fragment is attached, so the hash does not depend on the view.
        assertEquals(url, fragment.getRedirectionHash().identifier)

        // Applied before the activity is built; the FragmentActivity gets no theme of its own.
        loadPlainTheme()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Idling runs any load the fragment posted, so lastLoadedUrl is set before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://survey.example.com/s?name=Jo+Doe", shadowOf(fragment.binding.webview).lastLoadedUrl)
    }
}
