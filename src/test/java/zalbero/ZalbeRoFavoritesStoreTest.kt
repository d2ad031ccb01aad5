package zalbero

import app.eventdb.DatabaseProvider
import app.performers2.DatabasePerformerSource
import app.performers2.PerformerSource
import app.resolution.resolve
import app.resolution.TypeKey
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import core.AppUtils
import favorites.manager.FavoriteItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remotestate.RemoteStateSink

/**
 * My performers, as the performers screens keep them: stored in the project user's favorites node
 * of the real app's storage, the whole set published to remote state on each change, and a repeated
 * add or a removal of what is not there publishes nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ZalbeRoFavoritesStoreTest {

    private class RecordingSink : RemoteStateSink {
        val entries = mutableListOf<RemoteStateEntry>()
        override val dispatcherContext: Json = Json
        override fun store(entry: RemoteStateEntry, project: String?) { entries += entry }
    }

    @Test
    fun myPerformersAreStoredAndPublishedOncePerChange() = runBlocking {
        val app = AppUtils.getApp()
        val sink = RecordingSink()
        val store = ZalbeRoFavoritesStore(
            sink,
            TypeKey(UrlPlaceholderResolver::class, app, Unit),
            DatabasePerformerSource(app.resolve<DatabaseProvider>(), Dispatchers.IO),
        )

        store.addFavorite(FavoriteItem("p1"))
        store.addFavorite(FavoriteItem("p1"))
        store.addFavorite(FavoriteItem("p2"))
        store.removeFavorite(FavoriteItem("p3"))
        store.removeFavorite(FavoriteItem("p1"))

        assertEquals(setOf("p2"), store.favoritesFlow.first())
        assertTrue(store.isFavorite("p2"))
        assertFalse(store.isFavorite("p1"))
        assertEquals(
            listOf("[\"p1\"]", "[\"p1\",\"p2\"]", "[\"p2\"]"),
            sink.entries.map { it.value.toString() },
        )
        assertEquals(setOf("my_performers"), sink.entries.map { it.key }.toSet())
        // A store built anew reads the same node.
        val again = ZalbeRoFavoritesStore(sink, TypeKey(UrlPlaceholderResolver::class, app, Unit), store.repository as PerformerSource)
        assertEquals(setOf("p2"), again.favorites)
    }
}
