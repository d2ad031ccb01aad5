/*
 * Carries one nullable tracking URL; equality and copy come from the data class.
 */
package com.dranotix.promoted.model

data class PromotedJSON (
    val trackingUrl: String?
)
