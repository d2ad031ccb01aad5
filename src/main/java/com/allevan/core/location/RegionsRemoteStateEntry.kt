/*
 * Publishes a set of region IDs as an urgent remote state entry under the key "regions", with a
 * JSON array of the IDs as numbers for its value.
 */
package com.allevan.core.location

import com.allevan.core.remotestate.RemoteStateEntry
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive

@Serializable
public data class RegionsRemoteStateEntry(public val regions: Set<Int>): RemoteStateEntry(
    key = "regions",
    value = JsonArray(regions.map { JsonPrimitive(it) }),
    isUrgent = true
)
