/*
 * Checks that the click callback sees taps on the venue module's two buttons only while the
 * shadowed connectivity manager reports a network with both INTERNET and VALIDATED capabilities.
 * The module is built from its Builder with an instance id and hosted in a real activity window.
 * The test taps once while offline, then adds the capabilities and taps both buttons. The order
 * matters: the first tap must happen before the capabilities change, or the empty-list check would
 * fail.
 */
package com.dranotix.tickets.venuenext

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.allevan.host.touch
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.venuenext.VenueNextModule.VenueNextViewClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The venue module's Order and Wallet buttons tell the host app which instance was tapped, only while online. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VenueNextModuleTest {
    @Test
    fun tapsReachTheListenerOnlyOnline() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The SDK singleton is initialised before any module is built, and the rest of the test
        // runs in that state.
        TicketsSDKSingleton.init(app)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // A fresh capabilities object holds no capabilities, so the active network first counts as
        // offline.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val clicks = mutableListOf<VenueNextViewClick>()
        // Material component widgets need a MaterialComponents theme on their context to inflate,
        // and the application context alone has none.
        val themed = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        // Each click the module reports is appended to the list, so the list's order is the order
        // of the taps; "stand-2" is the id every reported click must carry.
        val module = VenueNextModule.Builder("stand-2").build().createVenueNextView(themed) { clicks += it }
        // setContentView attaches the module to a window so that touches are dispatched to it, and
        // idling the looper lets pending layout run before the first touch.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(module)
        shadowOf(Looper.getMainLooper()).idle()

        touch(module.getFirstButton())
        // The offline tap must report nothing at all.
        assertEquals(emptyList<VenueNextViewClick>(), clicks)

        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The capabilities are set again on the active network so that the connectivity manager
        // reports the object that now holds both flags.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        touch(module.getFirstButton())
        touch(module.findViewById<View>(R.id.tickets_module_btn2)!!)
        // Exactly two clicks in tap order: the first button gives ORDER and tickets_module_btn2
        // gives WALLET, both for the builder's id.
        assertEquals(listOf(VenueNextViewClick("stand-2", VenueNextAction.ORDER), VenueNextViewClick("stand-2", VenueNextAction.WALLET)), clicks)
    }
}
