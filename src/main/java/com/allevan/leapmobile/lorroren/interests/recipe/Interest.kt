/*
 * A serializable interest entry whose tags default to empty when absent.
 */
package com.allevan.leapmobile.lorroren.interests.recipe

import kotlinx.serialization.Serializable

@Serializable
data class Interest(
    val id: String,
    val name: String,
    val order: Int,
    val analyticsName: String,
    val tags: List<String> = emptyList(),
)
