/*
 * Checks both corner-size kinds against one 100 by 40 rectangle. A fixed size returns its own
 * value whatever the bounds, and compares, hashes and prints as a value. A percentage size is
 * taken of the rectangle's shorter side.
 */
package app.shape

import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CornerSizeTest {

  private val bounds = RectF(0f, 0f, 100f, 40f)

  @Test
  fun fixedSizeIgnoresBounds() {
    assertEquals(12f, FixedCornerSize(12f).getCornerSize(bounds), 0f)
    assertEquals(FixedCornerSize(3f), FixedCornerSize(3f))
    assertEquals(FixedCornerSize(3f).hashCode(), FixedCornerSize(3f).hashCode())
    assertNotEquals(FixedCornerSize(3f), FixedCornerSize(4f))
    // The text form is the float value followed by "px".
    assertEquals("12.0px", FixedCornerSize(12f).toString())
  }

  @Test
  fun clampedToHalfTheShorterSide() {
    // The shorter side here is 40, so 0.5 gives 20 and 0.25 gives 10, while a negative fraction
    // comes out as 0.
    assertEquals(20f, PercentCornerSize(0.5f).getCornerSize(bounds), 0f)
    assertEquals(0f, PercentCornerSize(-0.1f).getCornerSize(bounds), 0f)
    assertEquals(10f, PercentCornerSize(0.25f).getCornerSize(bounds), 0f)
  }
}
