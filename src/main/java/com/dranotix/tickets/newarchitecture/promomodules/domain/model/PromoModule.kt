package com.dranotix.tickets.newarchitecture.promomodules.domain.model

/**
 * A promo module in the user's language, as PromotionalModule shows it: an image header, one
 * button with its title, and the promo URL the button opens.
 */
data class PromoModule(
    val promoName: String?,
    val image: String?,
    val buttonTitle: String?,
    val promoUrl: String?,
    val openInExternalBrowser: Boolean
)
