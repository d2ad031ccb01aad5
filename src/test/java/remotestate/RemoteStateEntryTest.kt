/*
 * Exercises the remote-state entry model on the plain JVM: the putRemoteState extension on a sink,
 * the regions entry, and JSON round trips of entries and of custom state. The sink used here only
 * records its calls. The test therefore sees exactly which entries would be stored, and for which
 * project, without any real dispatch.
 */
package remotestate

import com.allevan.leapmobile.core.location.RegionsRemoteStateEntry
import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import com.allevan.leapmobile.core.remotestate.models.CustomRemoteState
import com.allevan.leapmobile.core.remotestate.putRemoteState
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class RemoteStateEntryTest {

    /**
     * Keeps every store call in order, each entry paired with the project it was given.
     */
    private class RecordingSink : RemoteStateSink {
        val stored = mutableListOf<Pair<RemoteStateEntry, String?>>()
        override val dispatcherContext: Json = Json
        override fun store(entry: RemoteStateEntry, project: String?) {
            stored += entry to project
        }
    }

    @Test
    fun putRemoteStateStoresOneEntryForTheProject() {
        val sink = RecordingSink()
        // A single call must produce exactly one stored entry; single() fails if the extension
        // stored none or several.
        sink.putRemoteState("favorites", JsonPrimitive(3), RemoteStateEntry.Scope.APP, true, "allstar")
        val (entry, project) = sink.stored.single()
        assertEquals("favorites", entry.key)
        assertEquals(JsonPrimitive(3), entry.value)
        assertEquals(RemoteStateEntry.Scope.APP, entry.scope)
        assertTrue(entry.forceDispatch)
        assertEquals("allstar", project)
    }

    @Test
    fun regionsArePublishedAsAnArrayAndDispatchedAtOnce() {
        // The set {1, 5} becomes the JSON array [1,5] under the key "regions", with project scope
        // and forced dispatch.
        val entry = RegionsRemoteStateEntry(setOf(1, 5))
        assertEquals("regions", entry.key)
        assertEquals(JsonArray(listOf(JsonPrimitive(1), JsonPrimitive(5))), entry.value)
        assertEquals(RemoteStateEntry.Scope.PROJECT, entry.scope)
        assertTrue(entry.forceDispatch)
    }

    @Test
    fun entriesSurviveASaveAndReload() {
        // The second entry is built with null for its first two arguments, to check that a null
        // value and the forced flag survive encoding.
        val list = listOf(RemoteStateEntry("a", JsonPrimitive("x"), RemoteStateEntry.Scope.APP, false), RemoteStateEntry(null, null, true))
        // ListSerializer wraps the entry serializer, so the whole list encodes as one JSON array
        // and decodes back in the same order.
        val text = Json.encodeToString(kotlinx.serialization.builtins.ListSerializer(RemoteStateEntry.serializer()), list)
        val back = Json.decodeFromString(kotlinx.serialization.builtins.ListSerializer(RemoteStateEntry.serializer()), text)
        assertEquals("a", back[0].key)
        assertEquals(RemoteStateEntry.Scope.APP, back[0].scope)
        assertNull(back[1].value)
        assertTrue(back[1].forceDispatch)
    }

    @Test
    fun customStateIsAnObjectOfObjects() {
        // linkedMapOf keeps insertion order. The expected text shows the state encoding as nested
        // objects with no wrapper around them.
        val state = CustomRemoteState(linkedMapOf<String, Map<String, JsonElement>>("profile" to mapOf("team" to JsonPrimitive("east"))))
        val text = Json.encodeToString(CustomRemoteState.serializer(), state)
        assertEquals("""{"profile":{"team":"east"}}""", text)
        val back = Json.decodeFromString(CustomRemoteState.serializer(), text)
        // Equality is checked through toJsonObject, against both the original state and a
        // hand-built object.
        assertEquals(state.toJsonObject(), back.toJsonObject())
        assertEquals(buildJsonObject { put("profile", buildJsonObject { put("team", "east") }) }, back.toJsonObject())
    }
}
