package com.dranotix.purchase.entity

/**
 * The ids the ticket and checkout pages' analytics are sent with: the host app's package
 * (installer id) and the SDK's own app id. Written for this build from its callers
 * (PurchaseFragment builds it, the view models keep it).
 */
data class AnalyticsAppIDs(
    val appInstallerID: String,
    val appID: String
)
