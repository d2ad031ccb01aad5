/*
 * Runs the focus and press collectors on a MutableInteractionSourceImpl and checks the state they
 * drive. Focus stays true while any Focus has not been ended by its own Unfocus, and pressed stays
 * true while a Press has not been released or cancelled. Each test cancels its collector at the
 * end.
 */
package app.interaction

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Compose's snapshot state reads android.os classes: outside Robolectric they would fail, and take
// the rest of the test JVM with them
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InteractionCollectTest {

  @Test
  fun focusFollowsOpenFocusInteractions() = runBlocking {
    val source = MutableInteractionSourceImpl()
    val focused = mutableStateOf(false)
    // Unconfined and UNDISPATCHED start collecting before launch returns, so the first emit is not
    // missed and each emit updates the state before the next line.
    val job = launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
      FocusCollectContinuation(source, focused).invoke(this)
    }
    val first = Focus()
    val second = Focus()
    source.emit(first)
    assertEquals(true, focused.value)
    source.emit(second)
    source.emit(Unfocus(first))
    assertEquals(true, focused.value)
    // An Unfocus of a Focus that was never emitted leaves the state unchanged.
    source.emit(Unfocus(Focus()))
    assertEquals(true, focused.value)
    source.emit(Unfocus(second))
    assertEquals(false, focused.value)
    // The collector is a child of runBlocking, which would otherwise wait for it forever.
    job.cancel()
  }

  @Test
  fun pressFollowsOpenPresses() = runBlocking {
    val source = MutableInteractionSourceImpl()
    val pressed = mutableStateOf(false)
    val job = launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
      PressCollectContinuation(source, pressed).invoke(this)
    }
    val press = PressInteraction.Press(0L)
    // tryEmit returns true when the interaction is accepted; yield then gives the collector a turn
    // before the state is read.
    assertEquals(true, source.tryEmit(press))
    yield()
    assertEquals(true, pressed.value)
    source.emit(PressInteraction.Release(press))
    assertEquals(false, pressed.value)
    val other = PressInteraction.Press(5L)
    source.emit(other)
    // A Cancel ends its Press just as a Release does, so pressed stays false.
    source.emit(PressInteraction.Cancel(other))
    assertEquals(false, pressed.value)
    job.cancel()
  }
}
