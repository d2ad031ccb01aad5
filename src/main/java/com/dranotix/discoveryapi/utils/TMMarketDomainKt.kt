/*
 * Gives each TMMarketDomain its bare host, with no scheme or www prefix, for use as a domain query
 * value.
 */
package com.dranotix.discoveryapi.utils

import com.dranotix.discoveryapi.enums.TMMarketDomain

fun TMMarketDomain.toDomainQueryString(): String {
    return when (this) {
        TMMarketDomain.CA -> "eventhub-ca.example"
        TMMarketDomain.US -> "eventhub-com.example"
        TMMarketDomain.MX -> "eventhub-com-mx.example"
        TMMarketDomain.AU -> "eventhub-com-au.example"
        TMMarketDomain.NZ -> "eventhub-co-nz.example"
        TMMarketDomain.UK -> "eventhub-co-uk.example"
        TMMarketDomain.IE -> "eventhub-ie.example"
        TMMarketDomain.BE -> "eventhub-be.example"
        TMMarketDomain.CZ -> "eventhub-cz.example"
        TMMarketDomain.DK -> "eventhub-dk.example"
        TMMarketDomain.DE -> "eventhub-de.example"
        TMMarketDomain.ES -> "eventhub-es.example"
        TMMarketDomain.NL -> "eventhub-nl.example"
        TMMarketDomain.NO -> "eventhub-no.example"
        TMMarketDomain.AT -> "eventhub-at.example"
        TMMarketDomain.PL -> "eventhub-pl.example"
        TMMarketDomain.ZA -> "eventhub-co-za.example"
        TMMarketDomain.FI -> "eventhub-fi.example"
        TMMarketDomain.SE -> "eventhub-se.example"
        TMMarketDomain.CH -> "eventhub-ch.example"
        TMMarketDomain.AE -> "eventhub-ae.example"
    }
}
