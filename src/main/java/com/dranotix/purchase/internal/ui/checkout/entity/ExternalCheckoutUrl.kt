package com.dranotix.purchase.internal.ui.checkout.entity

/**
 * The payload of the checkout page's "appviewOpenURL" call: the page to open in the in-app
 * browser. Written for this build from its reader, CheckoutViewModel.
 */
data class ExternalCheckoutUrl(
    val url: String? = null
)
