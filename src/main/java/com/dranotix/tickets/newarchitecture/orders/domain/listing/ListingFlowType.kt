package com.dranotix.tickets.newarchitecture.orders.domain.listing

import android.content.Intent

/** How a listing is cancelled: in the listing web page (its intent) or natively after a confirmation. */
sealed interface ListingFlowType {
    data class Web(val intent: Intent) : ListingFlowType

    data object Native : ListingFlowType
}
