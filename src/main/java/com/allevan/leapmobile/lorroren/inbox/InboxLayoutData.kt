package com.allevan.leapmobile.lorroren.inbox

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.topbar.TopBarData
import kotlinx.serialization.Serializable

/**
 * What the inbox screen shows, built by InboxFeature from the recipe's [InboxData] and its
 * redirection hash. A null timezone means the device's zone.
 */
@Serializable
data class InboxLayoutData(
    val topBar: TopBarData?,
    val inboxApiUrl: String,
    val emptyStateImage: String,
    val timezone: String?,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
)
