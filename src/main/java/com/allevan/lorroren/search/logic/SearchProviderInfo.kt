/*
 * Serializable record naming a search provider by its key, with optional parameters kept as raw
 * JSON under the serial name "params", defaulting to null when absent.
 */
package com.allevan.lorroren.search.logic

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import app.serialization.ComponentSerializable

@Serializable
internal data class SearchProviderInfo(
    val key: SearchProviderKey,
    @SerialName("params") val encodedParams: JsonElement? = null,
) : ComponentSerializable<SearchProviderInfo> {

    override fun serializer(): KSerializer<SearchProviderInfo> = SearchProviderInfo.serializer()
}
