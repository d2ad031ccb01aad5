/*
 * Serializable route link, encoded and decoded under the name "onTap".
 */
package com.allevan.leapmobile.event.schedule.viewmodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Search(@SerialName("onTap") val onTapRouteLink: String)
