package com.allevan.lorroren.search.logic

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import payload.ApiPayload

/**
 * Params are kept as undecoded JSON under the name "params", and are null when absent.
 */
@Serializable
internal data class SearchProviderInfo(
    val key: SearchProviderKey,
    @SerialName("params") val encodedParams: JsonElement? = null,
) : ApiPayload<SearchProviderInfo> {

    override val serializer: KSerializer<SearchProviderInfo>
        get() = serializer()
}
