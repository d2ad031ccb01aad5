package com.dranotix.promoted

/**
 * This PromotedAdLinkProvider provides the tracking link for promoted ad requests
 */
class PromotedAdLinkProvider(
    internal var promotedAdLink: String? = null
) {

    /**
     * Sets the tracking url that the interceptor uses as the url of the request
     */
    internal fun setDiscoveryPromotedAdLink(promotedAdLink: String) {
        // The last value set wins; the interceptor reads this field again on every request.
        this.promotedAdLink = promotedAdLink
    }

}
