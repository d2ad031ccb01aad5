package com.dranotix.discoveryapi.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * The API key and market TMDiscoveryAPI.withConfiguration applies. Written from its caller for
 * this build.
 */
data class TMDiscoveryConfiguration(
    val apiKey: String,
    val market: TMMarketDomain
)
