/*
 * Holds a search provider key together with optional JSON parameters, serialized by
 * kotlinx.serialization, and hands out its own serializer through the ComponentSerializable
 * contract. Equality and hashing go by value over both fields, so two instances with the same key
 * and equal params match.
 */
package com.allevan.leapmobile.lorroren.search.logic

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import app.serialization.ComponentSerializable

@Serializable
class SearchProviderInfo(
    val key: SearchProviderKey,

    /** Optional provider parameters; left out of the encoded form when null. */
    val params: JsonElement? = null,
) : ComponentSerializable<SearchProviderInfo> {
    override fun serializer(): KSerializer<SearchProviderInfo> {
        return SearchProviderInfo.serializer()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchProviderInfo) return false

        if (key != other.key) return false
        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // A null params hashes as 0, so with key hash h the result is 31 * h.
        result = 31 * result + (params?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchProviderInfo(key=$key, encodedParams=$params)"
    }
}
