/*
 * Serializes the id set into a JSON string array stored under "my_performers" with project scope,
 * in the set's iteration order.
 */
package zalbero

import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive

class ZalbeRoRemoteStateEntry(
    ids: Set<String>,
) : RemoteStateEntry("my_performers", JsonArray(ids.map { JsonPrimitive(it) }), RemoteStateEntry.Scope.PROJECT, false)
