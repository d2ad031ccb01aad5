/*
 * Maps strings to TMMarketDomain values, returning null when nothing matches. Event URLs are
 * matched by their exact host, and locale codes such as en-gb by a fixed table.
 * eventUrlToTMMarketDomain cuts the host out of an https URL and passes it to the private host
 * table, which compares case-insensitively against full hosts that include the www prefix.
 */
package com.dranotix.discoveryapi.utils

import com.dranotix.discoveryapi.enums.TMMarketDomain

private fun String.domainToTMMarketDomain(): TMMarketDomain? {
    return when {
        equals(
            "www.eventhub-com.example",
            ignoreCase = true
        ) -> TMMarketDomain.US

        equals(
            "www.eventhub-ca.example",
            ignoreCase = true
        ) -> TMMarketDomain.CA

        equals(
            "www.eventhub-co-uk.example",
            ignoreCase = true
        ) -> TMMarketDomain.UK

        equals(
            "www.eventhub-ie.example",
            ignoreCase = true
        ) -> TMMarketDomain.IE

        equals(
            "www.eventhub-com-au.example",
            ignoreCase = true
        ) -> TMMarketDomain.AU

        equals(
            "www.eventhub-co-nz.example",
            ignoreCase = true
        ) -> TMMarketDomain.NZ

        equals(
            "www.eventhub-com-mx.example",
            ignoreCase = true
        ) -> TMMarketDomain.MX

        equals(
            "www.eventhub-be.example",
            ignoreCase = true
        ) -> TMMarketDomain.BE

        equals(
            "www.eventhub-cz.example",
            ignoreCase = true
        ) -> TMMarketDomain.CZ

        equals(
            "www.eventhub-dk.example",
            ignoreCase = true
        ) -> TMMarketDomain.DK

        equals(
            "www.eventhub-de.example",
            ignoreCase = true
        ) -> TMMarketDomain.DE

        equals(
            "www.eventhub-es.example",
            ignoreCase = true
        ) -> TMMarketDomain.ES

        equals(
            "www.eventhub-nl.example",
            ignoreCase = true
        ) -> TMMarketDomain.NL

        equals(
            "www.eventhub-no.example",
            ignoreCase = true
        ) -> TMMarketDomain.NO

        equals(
            "www.eventhub-at.example",
            ignoreCase = true
        ) -> TMMarketDomain.AT

        equals(
            "www.eventhub-pl.example",
            ignoreCase = true
        ) -> TMMarketDomain.PL

        equals(
            "www.eventhub-co-za.example",
            ignoreCase = true
        ) -> TMMarketDomain.ZA

        equals(
            "www.eventhub-fi.example",
            ignoreCase = true
        ) -> TMMarketDomain.FI

        equals(
            "www.eventhub-se.example",
            ignoreCase = true
        ) -> TMMarketDomain.SE

        equals(
            "www.eventhub-ch.example",
            ignoreCase = true
        ) -> TMMarketDomain.CH

        equals(
            "www.eventhub-ae.example",
            ignoreCase = true
        ) -> TMMarketDomain.AE

        else -> null
    }
}

fun String?.eventUrlToTMMarketDomain(): TMMarketDomain? {
    return if (this != null && startsWith("https://")) {
        // A URL without a path has no "/" after the host; the host then runs to the end
        val pathStart = indexOf("/", startIndex = 8)
        val url = substring(startIndex = 8, endIndex = if (pathStart == -1) length else pathStart)
        url.domainToTMMarketDomain()
    } else {
        null
    }
}

/**
 * Works on a nullable receiver: equals on null with a non-null argument is false, so null falls
 * through to the else branch. fr-ca and en-ca both give CA, and es-mx and en-mx both give MX. Only
 * these nine codes are recognized, so en_GB or de-de yield null.
 */
fun String?.toTMMarketDomain(): TMMarketDomain? {
    return when {
        equals("fr-ca", ignoreCase = true) -> TMMarketDomain.CA
        equals("en-ca", ignoreCase = true) -> TMMarketDomain.CA
        equals("en-gb", ignoreCase = true) -> TMMarketDomain.UK
        equals("en-ie", ignoreCase = true) -> TMMarketDomain.IE
        equals("en-au", ignoreCase = true) -> TMMarketDomain.AU
        equals("en-nz", ignoreCase = true) -> TMMarketDomain.NZ
        equals("es-mx", ignoreCase = true) -> TMMarketDomain.MX
        equals("en-mx", ignoreCase = true) -> TMMarketDomain.MX
        equals("en-us", ignoreCase = true) -> TMMarketDomain.US
        else -> null
    }
}
