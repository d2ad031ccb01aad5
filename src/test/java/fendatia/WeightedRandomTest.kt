/*
 * Checks the argument rules of pickWeighted and the bias of shuffleWithSeed toward heavier items,
 * using a private data class that implements Weighted.
 */
package fendatia

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class WeightedRandomTest {

    private data class Item(val name: String, override val weight: Int) : Weighted

    @Test
    fun aWeightNotAboveZeroIsRejectedAndAnEmptyListToo() {
        // A single zero weight rejects the whole list, even next to a positive one.
        assertThrows(IllegalArgumentException::class.java) { listOf(Item("a", 2), Item("b", 0)).pickWeighted() }
        assertThrows(IllegalArgumentException::class.java) { emptyList<Item>().pickWeighted() }
        // One item with a positive weight is always the one drawn.
        assertEquals("a", listOf(Item("a", 1)).pickWeighted().name)
    }

    @Test
    fun aHeavierItemIsMostlyShuffledFirst() {
        val items = listOf(Item("light", 1), Item("heavy", 100))
        // Seeds 0 to 99 make each shuffle repeatable. With weights 1 and 100, the threshold of 90
        // leaves room for the few seeds where the light item still comes first.
        val heavyFirst = (0L until 100L).count { items.shuffleWithSeed(it).first().name == "heavy" }
        assertTrue("heavy first for $heavyFirst of 100 seeds", heavyFirst > 90)
    }
}
