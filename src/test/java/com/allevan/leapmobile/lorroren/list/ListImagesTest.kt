/*
 * Launches MainActivity on the My Activities link under Robolectric with native graphics. It waits
 * until the list view model exposes two item rows, lets the UI settle, then draws the whole window
 * into a bitmap and counts pixels of the frame stroke colour. The two private helpers walk the
 * fragment tree to find the ListFragment and read its rows from the view model's shared state. The
 * polling loop calls both on every round because the fragment and its state appear asynchronously.
 */
package com.allevan.leapmobile.lorroren.list

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.list.state.ListItemModel
import app.list.state.ListViewState
import com.allevan.app.MainActivity
import com.allevan.leapmobile.lorroren.list.ui.ListFragment
import com.allevan.leapmobile.lorroren.list.viewmodel.ListState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * My Activities (`kiba://myActivities`), whose recipe says `"displayImages": false`, shows its rows without image
 * frames: nothing on screen in the frames' stroke colour (the theme's border, #C8C8C8).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ListImagesTest {

    /**
     * Depth-first search: at each manager it returns the first fragment that is a ListFragment,
     * otherwise the first one found among that fragment's children; null when none exists at any
     * depth.
     */
    private fun list(manager: FragmentManager): ListFragment? =
        manager.fragments.firstNotNullOfOrNull { it as? ListFragment ?: list(it.childFragmentManager) }

    /**
     * Null if the fragment, its view model or its shared state is missing, or if the state is not
     * a ListState whose content is the list layout; otherwise only ListItem entries are kept and
     * other ListItemModel kinds are dropped.
     */
    private fun items(fragment: ListFragment?): List<ListItemModel.ListItem>? =
        ((fragment?.viewModel?.sharedSource?.state?.value as? ListState)?.content as? ListViewState.ListLayoutState)
            ?.list?.filterIsInstance<ListItemModel.ListItem>()

    @Test
    fun aTableWithoutImagesShowsNoImageFrames() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("kiba://myActivities"), app, MainActivity::class.java)
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            val end = System.currentTimeMillis() + 20_000
            // Polls until exactly two rows exist or 20 seconds pass; each round advances the main
            // looper by 20 ms and also sleeps, so work on other threads can finish.
            while (items(list(activity.supportFragmentManager))?.size != 2 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(20)
            }
            // Fails here, rather than at the pixel check, when the rows never arrived in time.
            assertEquals(2, items(list(activity.supportFragmentManager))?.size)
            // A further 50 idles (1 s of looper time) let layout and drawing catch up after the
            // data arrives.
            repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
            // Counts only pixels exactly equal to the stroke colour; zero anywhere in the window
            // is the pass condition.
            assertEquals(0, pixels.count { it == 0xFFC8C8C8.toInt() })
        }
    }
}
