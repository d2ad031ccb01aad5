package com.allevan.lorroren.lists

import kotlinx.serialization.Serializable

/**
 * Analytics data associated with a list.
 *
 * @property screenName name of the screen
 */
@Serializable
data class Analytics(
    val screenName: String
)
