package com.allevan.leapmobile.pelvalia.microsite

import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import app.storage3.UserSettings
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.pelvalia.microsite.ui.MicrositeFragment
import core.AppUtils
import kotlinx.serialization.json.Json
import navigation.initializer.FeatureInitializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The microsite page the app's feature registration opens: its URL's placeholders are filled in
 * from the project's storage, a result that is no web address falls back to the URL as given,
 * and the page's redirection hash keeps the URL as given.
 */
@RunWith(RobolectricTestRunner::class)
class MicrositeFeatureTest {
    @Test
    fun micrositeUrlIsResolvedForTheSignedInUser() {
        val app = AppUtils.getApp()
        UserSettings(app.resolve<UrlPlaceholderResolver>().projectStore).signedInUser.set("Jo Doe")
        val feature = app.resolve<FeatureInitializer>(MicrositeFeature.FEATURE_KEY)
        fun open(url: String) = feature.createDialogFragment(
            Json.parseToJsonElement("""{"url":"$url","analytics":{"screenName":"Microsite"}}""")
        ) as MicrositeFragment

        val page = open("https://event.example.com/u?name={~/signedInUser}")
        assertEquals("https://event.example.com/u?name=Jo+Doe", page.data.url)
        assertEquals(RedirectionHash(MicrositeFeature.FEATURE_KEY, "https://event.example.com/u?name={~/signedInUser}"), page.getRedirectionHash())
        assertEquals("{~/signedInUser}", open("{~/signedInUser}").data.url)
    }
}
