/*
 * Holds the classifications list read from a response's "_embedded" object.
 */
package com.dranotix.discoveryapi.models.classification

data class EmbeddedClassification(
    val classifications: List<DiscoveryClassificationData>? = null
)
