/*
 * Fills a DependencySorter's dependencies map directly and checks the order visit writes into its
 * result list: each dependency comes before the nodes that need it, a shared one appears only
 * once, and a cycle throws.
 */
package app.dependencygraph

import androidx.collection.SimpleArrayMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DependencySorterTest {
    /**
     * The map is written through an unchecked cast so that plain strings can serve as nodes.
     */
    @Suppress("UNCHECKED_CAST")
    private fun DependencySorter.needs(node: String, vararg deps: String) {
        (dependencies as SimpleArrayMap<Any, ArrayList<Any>>).put(node, arrayListOf(*deps))
    }

    @Test
    fun diamondListsSharedDependencyOnceBeforeItsParents() {
        val sorter = DependencySorter()
        sorter.needs("A", "B", "C")
        sorter.needs("B", "D")
        sorter.needs("C", "D")
        val result = ArrayList<Any>()
        sorter.visit("A", result, HashSet<Any>())
        // D goes in while visiting B; C finds D already there, then A comes last.
        assertEquals(listOf("D", "B", "C", "A"), result)
    }

    @Test
    fun cycleThrows() {
        val sorter = DependencySorter()
        sorter.needs("A", "B")
        sorter.needs("B", "A")
        // A needs B and B needs A, so visit must detect the loop rather than recurse without end.
        val e = assertThrows(RuntimeException::class.java) { sorter.visit("A", ArrayList<Any>(), HashSet<Any>()) }
        assertEquals("This graph contains cyclic dependencies", e.message)
    }
}
