package com.allevan.leapmobile.lorroren.onboarding.maincard

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.allevan.app.MainActivity
import com.allevan.host.runUntil
import com.allevan.nbaallstar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The permission cards (`kiba://permissions`) mark the card shown among their three page dots. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PermissionCardDotsTest {

    @Test
    fun theCurrentCardsDotStandsOut() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // An explicit VIEW intent carries the deep link and targets MainActivity, so Robolectric
        // builds that activity with this data.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("kiba://permissions"), app, MainActivity::class.java)
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().use { controller ->
            val window = controller.get().window.decorView
            // The dots appear only after setup, so this polls until the indicator exists with
            // three children; while the view is still absent, the null result counts as not ready
            // yet.
            runUntil(20) { window.findViewById<LinearLayout>(R.id.onboarding_main_card_dots_indicator_view)?.childCount == 3 }
            val dots = window.requireViewById<LinearLayout>(R.id.onboarding_main_card_dots_indicator_view)
            assertEquals("Location", window.requireViewById<TextView>(R.id.onboarding_main_card_title_view).text.toString())
            // Each dot's colour, drawn as the dot draws it; the first card shows.
            val colours = (0 until dots.childCount).map { index ->
                val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
                (dots.getChildAt(index) as ImageView).drawable.apply { setBounds(0, 0, 8, 8) }.draw(Canvas(bitmap))
                // The centre pixel of the 8×8 bitmap stands for the dot's colour.
                bitmap.getPixel(4, 4)
            }
            // Dot 0, for the card being shown, must differ from dot 1, while dots 1 and 2, for
            // cards not shown, must match each other.
            assertNotEquals(colours[1], colours[0])
            assertEquals(colours[1], colours[2])
        }
    }
}
