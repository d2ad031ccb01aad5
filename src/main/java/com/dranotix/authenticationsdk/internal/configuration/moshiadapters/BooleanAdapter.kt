/*
 * Maps Booleans to JSON strings and back; only the exact string "true" reads as true, and null or
 * anything else reads as false.
 */
package com.dranotix.authenticationsdk.internal.configuration.moshiadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class BooleanAdapter {
    @ToJson
    internal fun toJson(value: Boolean?) = value.toString()

    @FromJson
    internal fun fromJson(value: String?) = value?.equals("true") ?: false
}
