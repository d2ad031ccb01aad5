/*
 * Drives TmxPageNavigationView with a three-page ViewPager in a real activity layout and taps its
 * chevrons. The test checks that the "x of y" label counts from one and that each chevron is
 * disabled at its own end of the pager. Pages is a minimal adapter that supplies blank views, so
 * only the page count matters.
 */
package com.dranotix.tickets.customui

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.allevan.host.touch
import com.dranotix.tickets.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The "x of y" pager navigation: its label and the chevrons at either end follow the pager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TmxPageNavigationViewTest {

    @Test
    fun chevronsStopAtTheEndsAndTheLabelCountsFromOne() {
        // The theme is set before setup() so that it applies when the activity creates its views.
        val context = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(com.allevan.nbaallstar.R.style.Theme_Kiba) }.setup().get()
        val pager = ViewPager(context).apply { adapter = Pages(3) }
        val navigation = TmxPageNavigationView(context)
        // Starting at item 0 gives the label "1 of 3". The listener passed here does nothing.
        navigation.setViewPager(pager, 0, ViewPager.SimpleOnPageChangeListener())
        // The pages with the navigation below them, as the barcode pages show them.
        context.setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // A height of 0 with weight 1 lets the pager take the space that the navigation row
            // below it does not use.
            addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(navigation)
        })
        // Idling the main looper runs the layout and any posted updates before the label and
        // chevrons are read.
        shadowOf(Looper.getMainLooper()).idle()

        val left = checkNotNull(navigation.findViewById<View>(R.id.left_chevron_btn))
        val right = checkNotNull(navigation.findViewById<View>(R.id.right_chevron_btn))
        val label = checkNotNull(navigation.findViewById<TextView>(R.id.xOfyText))
        assertEquals("1 of 3", label.text.toString())
        // At item 0 there is no earlier page, so the left chevron is off.
        assertFalse(left.isEnabled)
        assertTrue(right.isEnabled)

        touch(right)
        assertEquals(1, pager.currentItem)
        assertEquals("2 of 3", label.text.toString())
        assertTrue(left.isEnabled)

        // Two taps reach item 2, the last page, so the right chevron turns off.
        touch(right)
        assertEquals("3 of 3", label.text.toString())
        assertFalse(right.isEnabled)

        // Going back from item 2 lands on item 1, and the right chevron is on again.
        touch(left)
        assertEquals(1, pager.currentItem)
        assertTrue(right.isEnabled)
    }

    /**
     * Each page is a blank View added to the container. isViewFromObject compares by identity
     * because instantiateItem returns that same view as the page's key.
     */
    private class Pages(private val count: Int) : PagerAdapter() {
        override fun getCount() = count
        override fun isViewFromObject(view: View, obj: Any) = view === obj
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            View(container.context).also { container.addView(it) }
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
    }
}
