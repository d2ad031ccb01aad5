package com.dranotix.purchase.listener

import com.dranotix.discoveryapi.models.DiscoveryEvent

/** Lets the host app write the text shared with an event's link; null shares the link alone. */
interface TMPurchaseSharingListener {
    fun getShareTextForEvent(event: DiscoveryEvent): String?
}
