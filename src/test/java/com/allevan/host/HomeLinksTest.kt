package com.allevan.host

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.allevan.app.MainActivity
import com.allevan.leapmobile.lorroren.webview.ui.BaseWebViewFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Home's rows that the shipped links recipe maps to a web page or a command, started as links:
 * the web page, microsite and survey load their pages from the app's assets, the store page and
 * the notification settings open, the location settings ask for location access.
 */
@RunWith(RobolectricTestRunner::class)
class HomeLinksTest {

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Recurses into each fragment's child manager, so a web page nested at any depth is found.
     */
    private fun pages(manager: FragmentManager): List<BaseWebViewFragment<*>> =
        manager.fragments.filterIsInstance<BaseWebViewFragment<*>>() + manager.fragments.flatMap { pages(it.childFragmentManager) }

    @Test
    fun eachLinkOpensItsPageOrRunsItsCommand() {
        val results = mapOf(
            "web" to "file:///android_asset/web/website.html",
            "microsite" to "file:///android_asset/web/microsite.html",
            "survey" to "file:///android_asset/web/survey.html",
            "appStore" to "market://details?id=${app.packageName}",
            "notificationSettings" to Settings.ACTION_APP_NOTIFICATION_SETTINGS,
            "locationSettings" to Manifest.permission.ACCESS_FINE_LOCATION,
        )
        // "locationSettings", for example, passes once ACCESS_FINE_LOCATION is among the requested
        // permissions.
        for ((link, result) in results) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("kiba://$link"), app, MainActivity::class.java)
            Robolectric.buildActivity(MainActivity::class.java, intent).setup().use { controller ->
                val seen = mutableSetOf<String>()
                val deadline = System.currentTimeMillis() + 20_000
                while (result !in seen && System.currentTimeMillis() < deadline) {
                    Thread.sleep(50)
                    // Runs the main looper's queued work, so navigation posted asynchronously
                    // moves on between polls.
                    shadowOf(Looper.getMainLooper()).idle()
                    val activity = controller.get()
                    seen += pages(activity.supportFragmentManager).mapNotNull { shadowOf(it.binding.webview).lastLoadedUrl }
                    // nextStartedActivity returns null once the queue is empty, which ends the
                    // sequence. This collects every activity started since the last poll, each
                    // adding its data string and action if they are non-null.
                    seen += generateSequence { shadowOf(app).nextStartedActivity }.flatMap { listOfNotNull(it.dataString, it.action) }
                    seen += shadowOf(activity).lastRequestedPermission?.requestedPermissions.orEmpty()
                }
                // The message lists every value seen, to show what the link did instead.
                assertTrue("kiba://$link: $seen", result in seen)
            }
        }
    }
}
