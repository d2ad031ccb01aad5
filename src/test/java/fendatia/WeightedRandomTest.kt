package fendatia

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class WeightedRandomTest {

    private data class Item(val name: String, override val weight: Int) : Weighted

    @Test
    fun aWeightNotAboveZeroIsRejectedAndAnEmptyListToo() {
        assertThrows(IllegalArgumentException::class.java) { listOf(Item("a", 2), Item("b", 0)).pickWeighted() }
        assertThrows(IllegalArgumentException::class.java) { emptyList<Item>().pickWeighted() }
        // One item with a positive weight is always the one drawn.
        assertEquals("a", listOf(Item("a", 1)).pickWeighted().name)
    }
}
