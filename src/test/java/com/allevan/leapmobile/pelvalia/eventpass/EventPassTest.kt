/*
 * Checks that the event pass fragment takes its content from project storage. The account
 * identifier "a-1" goes into the badges cache store, and a PelvaliaState whose attendee is named
 * "Jo" goes into the thuzi store. The fragment, built for the "Pelvalia.EventPass" key at version
 * 1, is then attached to a bare AppCompatActivity. The test polls until the barcode ImageView has
 * a drawable, then checks the name, the code text and the barcode.
 */
package com.allevan.leapmobile.pelvalia.eventpass

import accountstorage.badgesCacheStore
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.pelvalia.eventpass.ui.EventPassFragment
import com.allevan.leapmobile.pelvalia.localstorage.Attendee
import com.allevan.leapmobile.pelvalia.localstorage.PelvaliaState
import core.AppUtils
import kotlinx.serialization.json.Json
import navigation.initializer.FeatureInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import projectstorage.thuziStore

/**
 * The event pass the app's EventPassAssembly registers shows the registered attendee's first
 * name and the attendee's id as its QR code.
 */
@RunWith(RobolectricTestRunner::class)
class EventPassTest {
    @Test
    fun showsTheAttendeesBarcode() {
        val app = AppUtils.getApp()
        val store = app.resolve<UrlPlaceholderResolver>().projectStore
        // This id is what the pass must show as its code text, checked at the end.
        store.badgesCacheStore().accountIdentifier().set("a-1")
        store.thuziStore().state.set(PelvaliaState(attendee = Attendee(firstName = "Jo")))
        // The key is written out by name and version here rather than taken from a constant.
        val fragment = app.resolve<FeatureInitializer>(FeatureKey("Pelvalia.EventPass", 1))
            .createDialogFragment(Json.parseToJsonElement("""{"analytics":{"screenName":"Pass"}}""")) as EventPassFragment

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        controller.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // At most 50 rounds of idling plus a 50 ms sleep, about 2.5 seconds, ending once the
        // barcode has a drawable.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (fragment.binding.barcode.drawable != null) break
            Thread.sleep(50)
        }

        assertEquals("Jo", fragment.binding.name.text.toString())
        assertEquals("a-1", fragment.binding.code.text.toString())
        // Only the drawable's presence is checked, not what it encodes.
        assertNotNull(fragment.binding.barcode.drawable)
    }
}
