/*
 * Gson model holding one hypermedia link.
 */
package com.dranotix.discoveryapi.models.classification

/**
 * href stays null when the key is missing.
 */
data class Self(
    val href: String? = null,
)
