/*
 * Bundles a market with four string settings that are used together for one discovery request.
 */
package com.dranotix.discoveryapi.usecase.event.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class TMDiscoveryParams(
    val discoveryMarket:TMMarketDomain,
    val discoveryDomain: String,
    val discoveryExtension: String,
    val discoveryVisibility: String,
    val discoveryView:String
)
