/*
 * Checks that a text-style font wraps a ready typeface. It reports the weight and style it was
 * given, loads blocking, and its loader returns that exact typeface.
 */
package app.ui

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TextStyleTypefaceTest {

    @Test
    fun fontHandsOutItsTypefaceWithWeightAndStyle() {
        val bold = Typeface.create(Typeface.SERIF, Typeface.BOLD)
        val font = TextStyleTypeface(bold, FontWeight.Bold, FontStyle.Italic)
        assertEquals(FontWeight.Bold, font.weight)
        assertEquals(FontStyle.Italic, font.style)
        assertEquals(FontLoadingStrategy.Blocking, font.loadingStrategy)
        // assertSame asserts that the very instance passed in comes back, not an equal one.
        assertSame(bold, font.typefaceLoader.loadBlocking(ApplicationProvider.getApplicationContext(), font))
    }
}
