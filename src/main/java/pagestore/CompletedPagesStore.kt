/*
 * Persists onboarding completion in a storage node as two JSON-encoded properties: a set of page
 * ids and a map from page id to completion time. complete writes both.
 */
package pagestore

import app.lorroren.LorroRenModule
import app.storage3.AbstractStorageNode
import app.storage3.StoredProperty
import app.storage3.StoredValueDelegate
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The onboarding pages the user has completed ("installation/lorroRen/onboarding"): their ids,
 * and for each the time (epoch milliseconds) it was last completed. Nothing stored reads as none.
 */
class CompletedPagesStore(module: LorroRenModule) : AbstractStorageNode("onboarding", module) {

    /**
     * The reader decodes the stored JSON string and falls back to an empty set when the key holds
     * nothing. The writer re-encodes and stores the whole set.
     */
    val completedPages: StoredProperty<Set<String>> by StoredValueDelegate(
        { key, storage -> { storage[key]?.let { Json.decodeFromString(pagesSerializer, it) } ?: emptySet<String>() } },
        { key, storage -> { pages: Set<String> -> storage[key] = Json.encodeToString(pagesSerializer, pages) } },
        emptySet(),
    ) { _, _, value -> value }

    val completionTimes: StoredProperty<Map<String, Long>> by StoredValueDelegate(
        { key, storage -> { storage[key]?.let { Json.decodeFromString(timesSerializer, it) } ?: emptyMap<String, Long>() } },
        { key, storage -> { times: Map<String, Long> -> storage[key] = Json.encodeToString(timesSerializer, times) } },
        emptyMap(),
    ) { _, _, value -> value }

    /** Records [pageId] as completed now. */
    fun complete(pageId: String, now: Long = System.currentTimeMillis()) {
        // Each property is read, modified and written back. Completing a page again leaves the set
        // as it is but overwrites its time, so the time is always the latest completion. These are
        // two separate writes, so a reader between them can see the id without its time.
        completedPages.value = completedPages.value + pageId
        completionTimes.value = completionTimes.value + (pageId to now)
    }

    private companion object {
        val pagesSerializer = SetSerializer(String.serializer())
        val timesSerializer = MapSerializer(String.serializer(), Long.serializer())
    }
}
