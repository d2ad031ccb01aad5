/*
 * Serializable payload carrying one screen name for kotlinx.serialization encoding.
 */
package com.allevan.core.metrics

import kotlinx.serialization.Serializable

@Serializable
data class ScreenNameAnalytics(val screenName: String)
