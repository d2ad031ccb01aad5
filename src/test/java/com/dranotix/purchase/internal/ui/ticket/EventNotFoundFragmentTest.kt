/*
 * Hosts the factory's not-found page in a bare AppCompat activity, taps its button and presses
 * back. The started intent's data shows where the button leads. A counter in the navigation
 * listener shows how many close reports the back press produces.
 */
package com.dranotix.purchase.internal.ui.ticket

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.allevan.host.touch
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.TMPurchaseFragmentFactory
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.retail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The factory's event-not-found page in a host activity: its button opens the shop, back closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventNotFoundFragmentTest {
    @Test
    fun buttonOpensTheShopAndBackReportsTheClose() {
        // Counts onPurchaseClosed calls, so a doubled report would fail the final check.
        var closed = 0
        val factory = TMPurchaseFragmentFactory(object : TMPurchaseNavigationListener {
            override fun errorOnEventDetailsPage(error: Exception) = Unit
            override fun onPurchaseClosed() { closed++ }
        })
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get()
        // The theme must be set before setup, because AppCompat views fail to inflate without an
        // AppCompat theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        controller.setup()
        val page = factory.instantiateNotFoundEvent(activity.classLoader)
        // No event URL: the page falls back to the shop's front page.
        page.arguments = bundleOf(TMPurchaseWebsiteConfiguration::class.java.name to TMPurchaseWebsiteConfiguration("e1", TMMarketDomain.US))
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commitNow()

        // Runs pending main-thread work so the view is ready before the tap.
        shadowOf(Looper.getMainLooper()).idle()
        touch(page.requireView().findViewById<View>(R.id.button)!!)
        // Robolectric records started intents instead of launching them, so the next one is the
        // intent the button started.
        assertEquals("https://www.eventshop.example", shadowOf(activity).nextStartedActivity.dataString)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, closed)
    }
}
