/*
 * Single link holding an optional href string, null when absent.
 */
package com.dranotix.discoveryapi.models.classification

data class Link(
    val href: String? = null
)
