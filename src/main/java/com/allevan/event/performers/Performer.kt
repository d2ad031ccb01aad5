/*
 * Holds one performer as a serializable record, identified for item lists by itemId. Optional text
 * fields default to null and the lists default to empty, and serializer() returns the generated
 * serializer.
 */
package com.allevan.event.performers

import items.ItemList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class Performer(
    override val itemId: String,
    val name: String,
    val subtitle: String? = null,
    val description: String? = null,
    val order: Int? = null,
    val photos: List<String> = emptyList(),
    val tags: List<String> = emptyList(),
): ComponentSerializable<Performer>, ItemList.Identifiable {

    override fun serializer(): KSerializer<Performer> = Companion.serializer()
}
