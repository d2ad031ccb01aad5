/*
 * Serializable performer record that also acts as a favorites repository item keyed by its String
 * itemId. Only itemId and name are required, and the other fields default to null or empty lists
 * when absent.
 */
package com.allevan.leapmobile.event.performers

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import favorites.api.FavoritesRepository

@Serializable
public data class Performer(
    override val itemId: String,
    val name: String,
    val subtitle: String? = null,
    val description: String? = null,
    val order: Int? = null,
    val photos: List<String> = listOf(),
    val tags: List<String> = listOf(),
) : FavoritesRepository.RepositoryItem<String>, ComponentSerializable<Performer> {
    override fun serializer(): KSerializer<Performer> = Companion.serializer()
}
