/*
 * Traces where edge shapes leave a ShapePath after addEdge. The plain edge is a straight line the
 * edge's length along y 0 and is not flagged as a wedge. The wedge is flagged and spans a width
 * set by its size, centred on the edge's centre.
 */
package app.shape

import com.google.android.material.shape.ShapePath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WedgeShapeTest {

  @Test
  fun plainEdgeIsAStraightLine() {
    val path = ShapePath()
    // An edge of length 10 ends at (10, 0); the other two arguments do not bend it.
    EdgeShape().addEdge(10f, 3f, 4f, path)
    assertEquals(10f, path.endX, 0.0001f)
    assertEquals(0f, path.endY, 0.0001f)
    assertFalse(EdgeShape().isWedge)
  }

  @Test
  fun wedgePointsUpAroundTheCentre() {
    val path = ShapePath()
    val wedge = WedgeShape(10f)
    wedge.addEdge(100f, 50f, 0f, path)
    assertTrue(wedge.isWedge)
    val radius = 10f - 0.001f
    // With size 10 the radius is 9.999, so side is about 7.07. The wedge therefore runs from x ≈
    // 42.93 to x ≈ 57.07 around the centre 50, and ends at y = apex + side, about -4.14 + 7.07 ≈
    // 2.93.
    val side = (Math.sqrt(2.0) * radius / 2).toFloat()
    val apex = (-(Math.sqrt(2.0) * radius - radius)).toFloat()
    assertEquals(50f - side, path.startX, 0.001f)
    assertEquals(50f + side, path.endX, 0.001f)
    assertEquals(apex + side, path.endY, 0.001f)
  }
}
