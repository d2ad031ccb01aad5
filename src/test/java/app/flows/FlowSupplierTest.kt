/*
 * Checks the flows two suppliers return from run(): ArrayFlow emits the array as it was at run(),
 * and PassthroughFlow hands back the flow it was given.
 */
package app.flows

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class FlowSupplierTest {

  @Test
  fun arrayFlowEmitsACopyOfTheArray() = runBlocking {
    val array = arrayOf<Any?>("a", "b")
    val supplier = ArrayFlow(array)
    val flow = supplier.run()
    // Changed after run() but before collecting: the first flow still gives a, b, while a new
    // run() sees the change.
    array[0] = "changed"
    assertEquals(listOf("a", "b"), flow.toList())
    assertEquals(listOf("changed", "b"), supplier.run().toList())
  }

  @Test
  fun passthroughGivesTheSameFlow() {
    val flow = flowOf(1, 2)
    val supplier = PassthroughFlow(flow)
    assertSame(flow, supplier.run())
    assertSame(flow, supplier.run())
  }
}
