/*
 * Checks that OrderingComparator, built with 1, sorts SampleList.Sample values in ascending index
 * order. It also checks that comparing two values of another type throws ClassCastException.
 */
package comparators

import org.junit.Assert.assertEquals
import org.junit.Test
import sampling.SampleList

class OrderingComparatorTest {

  @Test
  fun ordersSamplesByIndex() {
    val samples = listOf(SampleList.Sample(3), SampleList.Sample(0), SampleList.Sample(2))
    @Suppress("UNCHECKED_CAST")
    val sorted = samples.sortedWith(OrderingComparator(1) as Comparator<SampleList.Sample>)
    assertEquals(listOf(0, 2, 3), sorted.map { it.index })
  }

  @Test(expected = ClassCastException::class)
  fun rejectsOtherTypes() {
    OrderingComparator(1).compare("a", "b")
  }
}
