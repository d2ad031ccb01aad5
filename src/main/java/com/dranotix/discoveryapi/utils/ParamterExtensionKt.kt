/*
 * Returns the market's marketName with every whitespace character removed.
 */
package com.dranotix.discoveryapi.utils

import com.dranotix.discoveryapi.enums.TMMarketDomain

fun TMMarketDomain.toDomainString(): String {
    return this.marketName.replace("\\s".toRegex(), "")
}
