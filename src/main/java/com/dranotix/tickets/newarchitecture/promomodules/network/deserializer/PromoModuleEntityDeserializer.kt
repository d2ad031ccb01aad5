/*
 * Turns one flat JSON promo object into a PromoModuleEntity. Single fields are read through
 * safeGet, and numbered key families are gathered into lists through parseEntries. Gson is given
 * this class for PromoModuleEntity, so it runs for each element of the response's module list.
 */
package com.dranotix.tickets.newarchitecture.promomodules.network.deserializer

import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class PromoModuleEntityDeserializer : JsonDeserializer<PromoModuleEntity> {

    // Collects every "<prefix>" / "<prefix>-<index>" entry; the index is null for the bare key.
    private inline fun <T> JsonObject.parseEntries(
        prefix: String,
        create: (index: String?, value: String) -> T?
    ): List<T> =
        this.entrySet()
            .filter { (key, _) -> key.startsWith(prefix) }
            .mapNotNull { (key, value) ->
                val index = if (key.startsWith("$prefix-")) key.substringAfter("$prefix-", key) else null
                // For prefix imageURL, the key imageURL-2 gives index "2" and the key imageURL
                // gives null; imageURLs also matches the prefix and gets a null index. Each
                // matched value must be a JSON primitive for asString to work.
                create(index, value.asString)
            }

    /**
     * Yields null for an absent key or a JSON null; a numeric value such as 42 comes back as "42".
     */
    private fun JsonObject.safeGet(key: String): String? =
        this.takeIf { it.has(key) && !it.get(key).isJsonNull }?.get(key)?.asString

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PromoModuleEntity {
        // A non-object element makes asJsonObject throw, which fails the whole parse.
        val obj = json.asJsonObject

        return PromoModuleEntity(
            promoName = obj.safeGet("promoName"),
            eventID = obj.safeGet("eventID"),
            venueID = obj.safeGet("venueID"),
            attractionID = obj.safeGet("attractionID"),
            imageURLs = obj.parseEntries("imageURL") { index, url ->
                PromoModuleEntity.ImageUrl(index, url)
            },
            buttonTitles = obj.parseEntries("buttonTitle") { idx, title ->
                PromoModuleEntity.ButtonTitle(idx, title)
            },
            promoURLs = obj.parseEntries("promoURL") { index, url ->
                PromoModuleEntity.PromoUrl(index, url)
            },
            openInExternalBrowser = obj.get("openInExternalBrowser")?.asBoolean ?: false
        )
    }

}
