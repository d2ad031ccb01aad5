/*
 * Publishes a set of region ids as the "regions" remote-state entry. The set is converted to a
 * JSON array of numbers, so {2, 7} becomes [2, 7], and true is passed as the third argument.
 */
package com.allevan.leapmobile.core.location

import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive

@Serializable
data class RegionsRemoteStateEntry(
    val regions: Set<Int>,
) : RemoteStateEntry(
    "regions",
    JsonArray(regions.map { JsonPrimitive(it) }),
    true,
)
