package com.dranotix.prepurchase.listener

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity

/**
 * Gives the text shared with an artist's or venue's page (null when the page has no entity).
 * Written for this build from its callers, beside the purchase SDK's TMPurchaseSharingListener.
 */
interface TMPrePurchaseSharingListener {
    fun getShareTextForArtistOrVenue(discoveryAbstractEntity: DiscoveryAbstractEntity?): String
}
