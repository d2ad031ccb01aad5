/*
 * Pairs a content provider key with its parameters, which are kept as raw JSON under the
 * serialized name params so they stay undecoded until a reader knows their type.
 */
package com.allevan.leapmobile.lorroren.widgets.contentprovider

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import app.serialization.ComponentSerializable

@Serializable
data class ContentProviderInfo(
    val key: ContentProviderKey,
    @SerialName("params")
    val encodedParams: JsonElement? = null,
) : ComponentSerializable<ContentProviderInfo> {
    override fun serializer(): KSerializer<ContentProviderInfo> = ContentProviderInfo.serializer()
}
