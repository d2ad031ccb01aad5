/*
 * Container for the "_links" object, exposing only its self entry.
 */
package com.dranotix.discoveryapi.models.classification

data class Links(
    val self: Self? = null
)
