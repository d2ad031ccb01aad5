/*
 * Sends (old, new) collection pairs through a DifferenceCollector that wraps a list-appending
 * FlowCollector, and checks the Differences or null emitted for each pair.
 */
package fendatia

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class DifferenceCollectorTest {

    private fun collect(vararg pairs: Pair<Collection<String>?, Collection<String>?>): List<Differences<String>?> {
        val out = mutableListOf<Differences<String>?>()
        val collector = DifferenceCollector(FlowCollector<Differences<String>?> { out.add(it) })
        // All pairs are emitted in order inside one runBlocking, so out holds exactly one entry
        // per pair, nulls included.
        runBlocking { pairs.forEach { collector.emit(it) } }
        return out
    }

    @Test
    fun insertionsAreNewOnlyAndDeletionsOldOnly() {
        val result = collect(listOf("a", "b") to listOf("b", "c"))
        // With old [a, b] and new [b, c], the element b is kept; c appears only among insertions
        // and a only among deletions.
        assertEquals(listOf(Differences(insertions = listOf("c"), deletions = listOf("a"))), result)
    }

    @Test
    fun missingSideOrNoChangeGivesNull() {
        // Three inputs give three nulls: a null on either side, or two equal collections, emit
        // null rather than an empty Differences.
        assertEquals(listOf(null, null, null), collect(null to listOf("a"), listOf("a") to null, listOf("a") to listOf("a")))
    }
}
