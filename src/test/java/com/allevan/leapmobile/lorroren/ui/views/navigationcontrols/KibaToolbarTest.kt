/*
 * Builds a KibaToolbar in a plain FragmentActivity and gives it top bar data with one known icon
 * on the right and an unknown icon on the left. It then checks that both resulting image buttons
 * got a drawable. The screen fragment is committed with commitNow, so it is already added when
 * setData receives it.
 */
package com.allevan.leapmobile.lorroren.ui.views.navigationcontrols

import android.os.Looper
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.allevan.leapmobile.lorroren.topbar.TopBarButton
import com.allevan.leapmobile.lorroren.topbar.TopBarData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A top bar's buttons get their icons from the app's image service (a placeholder for an unknown name). */
@RunWith(RobolectricTestRunner::class)
class KibaToolbarTest {

    @Test
    fun buttonIconsComeFromTheImageService() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = DialogFragment()
        activity.supportFragmentManager.beginTransaction().add(screen, "screen").commitNow()
        val toolbar = KibaToolbar(activity)
        activity.setContentView(toolbar)
        val button = TopBarButton("ic_user_circle", onTap = TopBarButton.OnTap("app://home"))
        toolbar.setData(TopBarData(rightButtons = listOf(button), leftButtons = listOf(button.copy(icon = "no_such_image"))), screen)
        // Runs the work posted to the main looper before the child views are read.
        shadowOf(Looper.getMainLooper()).idle()

        // Searches one level down: the toolbar's child groups are flattened and only ImageButtons
        // are kept, so two buttons means one per configured button.
        val buttons = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .filterIsInstance<android.view.ViewGroup>().flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }
            .filterIsInstance<ImageButton>()
        assertEquals(2, buttons.size)
        buttons.forEach { assertNotNull(it.drawable) }
    }
}
