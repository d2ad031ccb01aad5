/*
 * Each test anchors TMPrePurchaseDropDown to a bare View in a fresh activity, with two market
 * items. Its listener appends every callback, as a string, to heard. The test shows the popup,
 * then either touches a row or dismisses the popup directly, and compares the whole recorded
 * sequence. Both expected sequences begin with "opened", which the listener records from
 * onDropDownClicked.
 */
package com.dranotix.prepurchase.util

import android.app.Application
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.allevan.host.touch
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.data.TMPrePurchaseDropDownItem
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The country drop-down: choosing a market reports that market (and not a dismissal), closing it
 * without a choice reports the dismissal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TMPrePurchaseDropDownTest {

    /**
     * Callbacks are recorded in order, so one equality check covers both which callbacks fired and
     * the order they fired in.
     */
    private val heard = mutableListOf<String>()
    private val listener = object : TMPrePurchaseDropDownClickListener {
        override fun onDropDownClicked() { heard += "opened" }
        override fun onMenuItemClicked(item: TMMarketDomain) { heard += "chose $item" }
        override fun onMenuDismissed() { heard += "dismissed" }
    }

    private fun dropDown(): Pair<TMPrePurchaseDropDown, View> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val anchor = View(activity)
        // The anchor becomes the activity's content, so it is attached to a window the popup can
        // anchor to.
        activity.setContentView(anchor)
        val items = listOf(
            TMPrePurchaseDropDownItem("United States", R.drawable.flag_united_states, TMMarketDomain.US),
            TMPrePurchaseDropDownItem("United Kingdom", R.drawable.flag_united_kingdom, TMMarketDomain.UK),
        )
        return TMPrePurchaseDropDown(anchor, items, listener) to anchor
    }

    private fun shownPopup(dropDown: TMPrePurchaseDropDown): PopupWindow {
        dropDown.show()
        // Runs any work that show() posted before isShowing() is checked.
        ShadowLooper.idleMainLooper()
        assertTrue(dropDown.isShowing())
        // latestPopupWindow is the last popup the application shadow recorded, which is the one
        // show() just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
    }

    @Test
    fun choosingAMarketReportsItAndClosesWithoutADismissal() {
        val (dropDown, _) = dropDown()
        val list = shownPopup(dropDown).contentView.findViewById<RecyclerView>(R.id.recycler_view)!!
        // touch must report success for the row labelled "United Kingdom", or the test fails here.
        assertTrue(touch(list, "United Kingdom"))
        ShadowLooper.idleMainLooper()

        assertFalse(dropDown.isShowing())
        // "chose UK" comes from TMMarketDomain's string form in the listener's template. No
        // "dismissed" follows it, so closing after a choice does not call onMenuDismissed.
        assertEquals(listOf("opened", "chose UK"), heard)
    }

    @Test
    fun closingWithoutAChoiceReportsTheDismissal() {
        val (dropDown, _) = dropDown()
        // Dismissing the PopupWindow itself, with no row touched, must produce the dismissed
        // callback.
        shownPopup(dropDown).dismiss()
        ShadowLooper.idleMainLooper()
        assertFalse(dropDown.isShowing())
        assertEquals(listOf("opened", "dismissed"), heard)
    }
}
