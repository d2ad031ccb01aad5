/*
 * Serializable holder for a single route link string used on tap.
 */
package com.allevan.lorroren.lists

import kotlinx.serialization.Serializable

@Serializable
internal data class Search(
    val onTapRouteLink: String,
)
