/*
 * Carries a route link that is serialized under the key onTap.
 */
package com.allevan.event.scheduleItem.viewmodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Search(
    @SerialName("onTap")
    val onTapRouteLink: String
)
