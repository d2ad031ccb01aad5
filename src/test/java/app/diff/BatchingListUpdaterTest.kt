/*
 * Feeds list updates through a BatchingListUpdater into a recording callback. The tests show which
 * updates are merged and which are sent at once or held until dispatchPending.
 */
package app.diff

import org.junit.Assert.assertEquals
import org.junit.Test

class BatchingListUpdaterTest {

  private class Recorder : ListUpdateCallback {
    val events = mutableListOf<String>()
    override fun onInserted(position: Int, count: Int) { events += "add $position $count" }
    override fun onRemoved(position: Int, count: Int) { events += "remove $position $count" }
    override fun onChanged(position: Int, count: Int) { events += "change $position $count" }
    override fun onMoved(fromPosition: Int, toPosition: Int) { events += "move $fromPosition $toPosition" }
  }

  @Test
  fun mergesTouchingRunsOfTheSameKind() {
    val recorder = Recorder()
    val updater = BatchingListUpdater(recorder)
    // Inserts at 5 (3 items) and at 8 (2 items) touch, giving add 5 5. Removing at 4 (2) and then
    // at 2 (3) gives remove 2 5. Changes over 3..6 and 6..9 overlap, giving change 3 7.
    updater.onInserted(5, 3)
    updater.onInserted(8, 2)
    updater.onRemoved(4, 2)
    updater.onRemoved(2, 3)
    updater.onChanged(3, 4)
    updater.onChanged(6, 4)
    updater.dispatchPending()
    // A second dispatch sends nothing more.
    updater.dispatchPending()
    assertEquals(listOf("add 5 5", "remove 2 5", "change 3 7"), recorder.events)
  }

  @Test
  fun movesAndSeparateRunsAreNotMerged() {
    val recorder = Recorder()
    val updater = BatchingListUpdater(recorder)
    updater.onInserted(0, 1)
    updater.onInserted(5, 1)
    updater.onMoved(1, 2)
    updater.onChanged(0, 1)
    // Inserts at 0 and at 5 do not touch, so the first goes out when the second arrives. The move
    // is sent at once, while the change waits for dispatchPending.
    assertEquals(listOf("add 0 1", "add 5 1", "move 1 2"), recorder.events)
    updater.dispatchPending()
    assertEquals("change 0 1", recorder.events.last())
  }
}
