/*
 * Serializable payload that carries a screen name for a metrics event.
 */
package com.allevan.leapmobile.core.metrics

import kotlinx.serialization.Serializable

@Serializable
data class ScreenNameAnalytics(
    val screenName: String
)
