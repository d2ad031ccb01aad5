/*
 * Holds the mutable user-agent string that the category interceptor reads.
 */
package com.dranotix.category

class ApiUserAgentProvider(internal var userAgentString:String? = null) {

    internal fun setDiscoveryUserAgent(userAgent: String) {
        userAgentString = userAgent
    }
}
