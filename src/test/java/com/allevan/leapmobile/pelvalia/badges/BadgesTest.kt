/*
 * Drives the badges feature end to end under Robolectric against a local EventServicesStubs
 * server. An access token is stored in the project's badges cache. The feature's
 * FeatureInitializer then builds the fragment from JSON params whose URL points at that server.
 * The fragment is attached to a bare AppCompatActivity. The test idles the main looper in two
 * polling loops: first until the list has rows, then until every row's image is a bitmap. The
 * server field is created per test instance and stopped after each test.
 */
package com.allevan.leapmobile.pelvalia.badges

import accountstorage.badgesCacheStore
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.badges2.BadgesFeature
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.pelvalia.badges.ui.BadgesFragment
import com.allevan.nbaallstar.R
import core.AppUtils
import kotlinx.serialization.json.Json
import navigation.initializer.FeatureInitializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import eventservices.EventServicesStubs

/**
 * The badges screen the app's BadgesAssembly registers lists the attendee's badges from the
 * attendee API stand-in (with the attendee's token), unearned ones faded, each with its image.
 */
@RunWith(RobolectricTestRunner::class)
class BadgesTest {
    /**
     * Port 0 lets the system pick a free port, and the URL below reads the one chosen from
     * server.address.port.
     */
    private val server = EventServicesStubs.start(0)

    /**
     * Runs after every test, even a failed one, so the server never outlives its test.
     */
    @After
    fun stop() = server.stop(0)

    @Test
    fun badgesAreListedFromTheApi() {
        val app = AppUtils.getApp()
        // The token is stored before the fragment is created, so it is already in place when the
        // fragment starts loading.
        app.resolve<UrlPlaceholderResolver>().projectStore.badgesCacheStore().accessToken().set("attendee-token-1")
        // The URL ends at "token=" with no value of its own.
        val params = """{"url":"http://127.0.0.1:${server.address.port}/attendee/badges?token=","analytics":{"screenName":"Badges"}}"""
        val fragment = app.resolve<FeatureInitializer>(BadgesFeature.FEATURE_KEY)
            .createDialogFragment(Json.parseToJsonElement(params)) as BadgesFragment

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() runs onCreate, so the fragment's views inflate on an
        // AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // commitNow attaches the fragment synchronously, so its binding can be read on the next
        // line.
        controller.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.binding.badgesList
        // At most 100 rounds of idling plus a 50 ms sleep, about 5 seconds, ending at the first
        // row; the reply comes in off the main thread and only reaches the list once the looper is
        // idled.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.childCount > 0) break
            Thread.sleep(50)
        }

        // Names are read in child order; the !! fails the test if a row has no badgeName view.
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.badgeName)!!.text.toString() }
        assertEquals(listOf("First visit", "All days"), names)
        // Paired with the names above: "First visit" is fully opaque and "All days", unearned, is
        // faded to 0.4.
        assertEquals(listOf(1f, 0.4f), (0 until list.childCount).map { list.getChildAt(it).alpha })

        // Then each with its image, fetched from the address the stand-in gives.
        fun images() = (0 until list.childCount).map { list.getChildAt(it).findViewById<ImageView>(R.id.badgeImage)!!.drawable }
        // Images can arrive after the rows, so this loop has its own budget of about 5 seconds.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (images().all { it is BitmapDrawable }) break
            Thread.sleep(50)
        }
        // The list of drawables is the failure message, so it shows which rows had no bitmap.
        assertTrue(images().toString(), images().all { it is BitmapDrawable })
    }
}
