package com.dranotix.prepurchase.data

/**
 * How many finished page loads of the discovery home page are counted before the location
 * payload is pushed to the page (PrePurchaseBaseFragment: pushed once the count is exceeded).
 * Canada and a signed-in page each load one page more before the home page settles (a market
 * redirect, the signed-in reload). Written for this build from its readers.
 */
enum class DiscoveryWebPageLoads(val count: Int) {
    DEFAULT(0),
    CANADA(1),
    SIGNED_IN(1)
}
