/*
 * Immutable value holding the language, category URL and market domain together.
 */
package com.dranotix.category

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class CategoryParams(
    val language: String,
    val categoryUrl: String,
    val market: TMMarketDomain
)
