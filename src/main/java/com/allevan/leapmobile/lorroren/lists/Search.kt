/*
 * Carries one route link string as a data class that kotlinx.serialization can encode.
 */
package com.allevan.leapmobile.lorroren.lists

import kotlinx.serialization.Serializable

@Serializable
data class Search(
    val onTapRouteLink: String
)
