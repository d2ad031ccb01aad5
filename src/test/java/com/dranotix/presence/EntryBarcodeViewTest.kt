/*
 * Builds barcode bitmaps with CreateTokenBitmapUseCase, sets them on AztecView and Pdf417View, and
 * renders each view into an ARGB bitmap under native graphics so pixel colours can be read. The
 * Aztec test checks the width, a white card corner and dark module pixels. The PDF417 test checks
 * the default prompt and that laserAnimator runs only while visible. The file-level suppression
 * lets the test call members that are otherwise not visible here.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.dranotix.presence

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dranotix.presence.bitmap.CreateTokenBitmapUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The entry barcode views draw the token barcode over their white card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EntryBarcodeViewTest {

    /**
     * UNSPECIFIED specs let the view choose its own size. The output bitmap is then exactly the
     * measured size.
     */
    private fun render(view: View): Bitmap {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // ARGB_8888 keeps full colour, so getPixel returns exact colours for the checks below.
        val out = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(out))
        return out
    }

    @Test
    fun aztecViewDrawsTheTokenBarcode() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val view = AztecView(context)
        val barcode = CreateTokenBitmapUseCase()("token::123456::654321::1765000000", BarcodeType.Aztec.SignedAndEncrypted, 200, 200, null, false)
        assertNotNull(barcode)
        view.setBitmap(barcode)

        val out = render(view)
        val density = context.resources.displayMetrics.density
        // The view is expected to be 200 dp wide in pixels; for example, a density of 1.5 gives
        // 300.
        assertEquals((200 * density).toInt(), out.width)
        // The card corner is white, and the barcode area has dark modules.
        val padding = context.resources.getDimensionPixelSize(R.dimen.se_sdk_pdf_internal_padding)
        // The sample sits at the horizontal centre, halfway into the top padding: on the card but
        // outside the barcode.
        assertEquals(Color.WHITE, out.getPixel(out.width / 2, padding / 2))
        var dark = 0
        for (x in padding until out.width - padding) {
            // Scans one row, at a third of the height, between the paddings. Any pixel whose red
            // channel is below 64 counts as dark.
            if (Color.red(out.getPixel(x, out.height / 3)) < 64) dark++
        }
        assertTrue("dark modules: $dark", dark > 0)
    }

    @Test
    fun pdf417ViewShowsThePromptAndLaserRunsWhileVisible() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val view = Pdf417View(context)
        assertEquals(context.getString(R.string.se_sdk_default_screenshot_prompt), view.defaultSubtitleText)
        view.setBitmap(CreateTokenBitmapUseCase()("token::1", BarcodeType.Pdf417.Rotating.Default, 300, 90, null, false))
        val out = render(view)
        assertTrue(out.width > 0 && out.height > 0)
        // Calling onVisibilityChanged directly drives the laser animator without attaching the
        // view to a window.
        view.onVisibilityChanged(view, View.VISIBLE)
        // laserAnimator is a private field, so it is read by reflection both before and after the
        // visibility change.
        val field = Pdf417View::class.java.getDeclaredField("laserAnimator").apply { isAccessible = true }
        assertTrue((field.get(view) as LaserAnimator).isRunning)
        view.onVisibilityChanged(view, View.GONE)
        assertTrue(!(field.get(view) as LaserAnimator).isRunning)
    }
}
