package app.ui2

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The sticky header of a list: the nearest sticky item at or above the first visible one is the
 * header drawn, and a full data change drops it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StickyHeaderDecorationTest {

    private class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = 40
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50)
            }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = "row $position"
        }
    }

    private fun layOut(list: RecyclerView) {
        list.measure(
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
        )
        list.layout(0, 0, 200, 400)
    }

    /** Scrolls [list] by [dy], lays it out and draws [decoration] over it, as a frame does. */
    private fun scrollAndDraw(list: RecyclerView, decoration: StickyHeaderDecoration, dy: Int) {
        list.scrollBy(0, dy)
        layOut(list)
        decoration.onDrawOver(Canvas(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888)), list, RecyclerView.State())
    }

    @Test
    fun headerIsTheNearestStickyItemAboveTheFirstVisibleOne() {
        val list = RecyclerView(ApplicationProvider.getApplicationContext())
        list.layoutManager = LinearLayoutManager(list.context)
        val rows = Rows()
        list.adapter = rows
        val decoration = StickyHeaderDecoration(list) { it % 4 == 0 }
        list.addItemDecoration(decoration)
        layOut(list)

        // Rows of 50 px: after 260 px the first visible row is 5, under the sticky row 4.
        scrollAndDraw(list, decoration, 260)
        assertEquals(4, decoration.cachedHeader?.first)

        rows.notifyDataSetChanged()
        assertNull(decoration.cachedHeader)
    }

    @Test
    fun topRowTakesTouchesAfterScrollingBackAboveTheFirstStickyItem() {
        val list = RecyclerView(ApplicationProvider.getApplicationContext())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = Rows()
        val decoration = StickyHeaderDecoration(list) { it > 0 && it % 4 == 0 }
        list.addItemDecoration(decoration)
        layOut(list)
        scrollAndDraw(list, decoration, 260)

        // Back at the top, rows 0-3 lie above the first sticky row 4, so no header is drawn.
        scrollAndDraw(list, decoration, -260)
        val down = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 100f, 10f, 0)
        assertFalse(StickyHeaderTouchListener(decoration).onInterceptTouchEvent(list, down))
    }
}
