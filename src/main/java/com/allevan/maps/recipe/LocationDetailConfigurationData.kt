package com.allevan.maps.recipe

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * One location of the maps recipe. Written for this build from MapsRepository, which copies each
 * field into a LocationItem: [title] and [description] are localization keys, [tags] feed the
 * filters, a lower [priority] lists first. [paySpark] and [speedPass] are read by no code of the
 * tree, so they are kept as the JSON they come in.
 */
@Serializable
data class LocationDetailConfigurationData(
    val title: String,
    val description: String? = null,
    val banner: String? = null,
    val shotProperties: List<String>? = null,
    val paySpark: JsonElement? = null,
    val speedPass: JsonElement? = null,
    val tags: List<String>? = null,
    val priority: Int? = null,
)
