/*
 * Wraps the subgenres list that Genre reads from its "_embedded" key.
 */
package com.dranotix.discoveryapi.models.classification

data class EmbeddedSubGenre(
    val subgenres: List<Subgenre>? = null
)
