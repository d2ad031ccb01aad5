/*
 * Wraps a nullable genres list that stays null when the key is absent.
 */
package com.dranotix.discoveryapi.models.classification

data class EmbeddedGenre(
    val genres: List<Genre>? = null
)
