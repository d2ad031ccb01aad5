/*
 * Holds the API key, the market domain and the logging flag that DiscoveryFactory.create reads.
 */
package com.dranotix.purchase.internal.data.discovery.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class DiscoveryParams(val apiKey: String, val marketDomain: TMMarketDomain, val debug: Boolean)
