package com.allevan.leapmobile.pelvalia.elvetix

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.account3.DeviceSessionManager
import app.bind.RegistrationResponseBridge
import app.content.manager.ProjectInfo
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import com.allevan.app.MainActivity
import com.allevan.host.find
import com.allevan.host.runDueTasks
import com.allevan.host.openLink
import com.allevan.host.runUntil
import accountstorage.badgesCacheStore
import com.allevan.leapmobile.pelvalia.account.registration.ui.RegistrationFragment
import com.allevan.leapmobile.pelvalia.badges.ui.BadgesFragment
import com.allevan.nbaallstar.R
import projectstorage.thuziStore
import com.allevan.leapmobile.pelvalia.elvetix.ui.fragment.ElvetixFragment
import com.allevan.leapmobile.lorroren.rootview.RootViewState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import core.AppUtils
import kotlinx.serialization.json.Json
import navigation.initializer.FeatureInitializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock
import eventservices.EventServicesStubs
import java.time.Duration

/**
 * The check-in scanner as the app's ElvetixAssembly registers it: a scanned code naming a module
 * is checked in at the check-in server stand-in with the device's session, and the success sheet
 * slides up; refused by the server (no attendee token), the error shows and nothing is queued.
 * Opened from the start, the scanner's refusal reads on its backdrop; once registered, the
 * attendee's code is accepted and the badges show their images.
 */
@RunWith(RobolectricTestRunner::class)
class ElvetixCheckInTest {
    private val server = EventServicesStubs.start(0)
    private val app = AppUtils.getApp()
    private val project = app.resolve<ProjectInfo>().projectTag

    /** The activities a test started, destroyed after it even when an assertion failed. */
    private val started = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        // Frames only as the clock moves on: destroy() idles, and the scanner's laser animates for ever.
        ShadowChoreographer.setPaused(true)
        started.forEach { it.close() }
        server.stop(0)
    }

    private fun code(text: String) = Result(text, null, null, BarcodeFormat.QR_CODE)

    private fun scan(): ElvetixFragment {
        EventServicesStubs.checkIns.clear()
        val params = """{"checkinUrl":"http://127.0.0.1:${server.address.port}/checkin/","analytics":{"screenName":"Scan"}}"""
        val fragment = app.resolve<FeatureInitializer>(ElvetixFeature.FEATURE_KEY)
            .createDialogFragment(Json.parseToJsonElement(params)) as ElvetixFragment
        // On the app's own theme (the manifest's Theme.Kiba), which the scanner's layout must accept.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { started += it }.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.codeScanner.decode(code("https://event.example/scan?moduleID=module-7"))
        return fragment
    }

    /** MainActivity started (its frames paused while setup() idles the looper) and its root shown. */
    private fun startApp(): ActivityController<MainActivity> {
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }
        ShadowChoreographer.setPaused(false)
        runUntil { RootViewState.configuration.value?.isAdded == true }
        return controller
    }

    @Test
    fun scannedModuleIsCheckedIn() {
        app.resolve<UrlPlaceholderResolver>().withProject(project).projectStore.badgesCacheStore().accessToken().set("attendee-token-1")
        val fragment = scan()
        runUntil { fragment.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED }

        val session = app.resolve<DeviceSessionManager>().getSession(project).jwt
        assertEquals(listOf("module-7/$session"), EventServicesStubs.checkIns)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, fragment.bottomSheetBehavior?.state)
        assertEquals(View.GONE, fragment.binding().statusLayout.loading.visibility)
    }

    @Test
    fun refusedCheckInShowsTheError() {
        app.resolve<UrlPlaceholderResolver>().withProject(project).projectStore.badgesCacheStore().accessToken().set(null)
        val fragment = scan()
        runUntil { fragment.binding().statusLayout.errorMessage.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, fragment.binding().statusLayout.errorMessage.visibility)
        assertTrue(EventServicesStubs.checkIns.isEmpty())
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, fragment.bottomSheetBehavior?.state)

        // Once the error has faded and scanning resumed, the next refused code shows it fully again.
        repeat(200) { ShadowSystemClock.advanceBy(Duration.ofMillis(20)); runDueTasks() }
        fragment.codeScanner.decode(code("https://event.example/scan?moduleID=module-7"))
        runUntil { fragment.binding().statusLayout.errorMessage.visibility == View.VISIBLE }
        assertEquals(1f, fragment.binding().statusLayout.errorMessage.alpha)
    }

    @Test
    fun aRefusedCodeReadsOnTheScannerFromTheStart() {
        startApp().let { controller ->
            openLink("kiba://checkIn", server.address.port)
            fun scanner() = find(controller.get().supportFragmentManager, ElvetixFragment::class.java)
            runUntil { scanner()?.isResumed == true }
            val fragment = scanner()!!
            // The check-in stand-in knows no such code (404).
            fragment.codeScanner.decode(code("booth/22"))
            val message = fragment.binding().statusLayout.errorMessage
            runUntil { message.visibility == View.VISIBLE }

            assertEquals(View.VISIBLE, message.visibility)
            assertNotEquals((fragment.requireView().background as ColorDrawable).color, message.currentTextColor)
        }
    }

    @Test
    fun aRegisteredAttendeeIsCheckedInAndSeesTheBadgesFromTheStart() {
        startApp().let { controller ->
            val manager = controller.get().supportFragmentManager
            val store = app.resolve<UrlPlaceholderResolver>().withProject(project).projectStore
            // Home's "Register": the sign-up page reports the registration through the screen's
            // page bridge (the host's web view runs no page script).
            openLink("kiba://registration", server.address.port)
            runUntil { find(manager, RegistrationFragment::class.java)?.isResumed == true }
            val page = shadowOf(find(manager, RegistrationFragment::class.java)!!.binding.webview)
            (page.getJavascriptInterface("tzMobileMessageBroker") as RegistrationResponseBridge).postMessage(
                """{"type":"registration","data":{"qrCode":null,"attendeeId":"a-1","authToken":"attendee-token-1","authTokenExpiresOn":"2027-03-01"}}""",
            )
            runUntil(step = Duration.ofMillis(200)) { find(manager, RegistrationFragment::class.java) == null }
            assertTrue(store.thuziStore().isRegistered.value)

            openLink("kiba://checkIn", server.address.port)
            runUntil { find(manager, ElvetixFragment::class.java)?.isResumed == true }
            val scanner = find(manager, ElvetixFragment::class.java)!!
            EventServicesStubs.checkIns.clear()
            scanner.codeScanner.decode(code("gate-1"))
            runUntil { scanner.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED }
            assertEquals(BottomSheetBehavior.STATE_EXPANDED, scanner.bottomSheetBehavior?.state)
            assertTrue(EventServicesStubs.checkIns.toString(), EventServicesStubs.checkIns.single().startsWith("gate-1/"))

            openLink("kiba://badges", server.address.port)
            fun images() = find(manager, BadgesFragment::class.java)?.binding?.badgesList?.let { list ->
                (0 until list.childCount).map { list.getChildAt(it).findViewById<ImageView>(R.id.badgeImage)!!.drawable }
            }.orEmpty()
            runUntil { images().size == 2 && images().all { it is BitmapDrawable } }
            assertTrue(images().toString(), images().size == 2 && images().all { it is BitmapDrawable })
        }
    }
}
