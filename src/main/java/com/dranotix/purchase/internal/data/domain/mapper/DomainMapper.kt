package com.dranotix.purchase.internal.data.domain.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.internal.data.domain.entity.MarketDomain

class DomainMapper {
    fun toAlphaHost(tmMarketDomain: TMMarketDomain): String {
        return toHost(tmMarketDomain).replace("www", "alpha")
    }

    /**
     * Same steps as toAlphaHost but with the beta label, so US gives beta.eventpass-us.example.
     */
    fun toBetaHost(tmMarketDomain: TMMarketDomain): String {
        return toHost(tmMarketDomain).replace("www", "beta")
    }

    /**
     * Both when blocks in this class are expressions with no else branch, so a new TMMarketDomain
     * value stops the build until it is mapped in each block.
     */
    fun toDomainList(tmMarketDomain: TMMarketDomain): List<String> {
        return when (tmMarketDomain) {
            // US and CA share one four-entry list that covers eventpass and showgroup for both
            // countries. Every other market gets a single eventpass entry.
            TMMarketDomain.US,
            TMMarketDomain.CA -> listOf(
                "https://.eventpass-us.example",
                "https://.eventpass-ca.example",
                "https://.showgroup-us.example",
                "https://.showgroup-ca.example"
            )

            TMMarketDomain.MX -> listOf("https://.eventpass-mx.example")
            TMMarketDomain.AU -> listOf("https://.eventpass-au.example")
            TMMarketDomain.NZ -> listOf("https://.eventpass-nz.example")
            TMMarketDomain.UK -> listOf("https://.eventpass-uk.example")
            TMMarketDomain.IE -> listOf("https://.eventpass-ie.example")
            TMMarketDomain.BE -> listOf("https://.eventpass-be.example")
            TMMarketDomain.CZ -> listOf("https://.eventpass-cz.example")
            TMMarketDomain.DK -> listOf("https://.eventpass-dk.example")
            TMMarketDomain.DE -> listOf("https://.eventpass-de.example")
            TMMarketDomain.ES -> listOf("https://.eventpass-es.example")
            TMMarketDomain.NL -> listOf("https://.eventpass-nl.example")
            TMMarketDomain.NO -> listOf("https://.eventpass-no.example")
            TMMarketDomain.AT -> listOf("https://.eventpass-at.example")
            TMMarketDomain.PL -> listOf("https://.eventpass-pl.example")
            TMMarketDomain.ZA -> listOf("https://.eventpass-za.example")
            TMMarketDomain.FI -> listOf("https://.eventpass-fi.example")
            TMMarketDomain.SE -> listOf("https://.eventpass-se.example")
            TMMarketDomain.CH -> listOf("https://.eventpass-ch.example")
            TMMarketDomain.AE -> listOf("https://.eventpass-ae.example")
        }
    }

    fun toHost(tmMarketDomain: TMMarketDomain): String {
        return when (tmMarketDomain) {
            // US is the only market whose MarketDomain entry has a different name (NA).
            TMMarketDomain.US -> MarketDomain.NA.domain
            TMMarketDomain.CA -> MarketDomain.CA.domain
            TMMarketDomain.MX -> MarketDomain.MX.domain
            TMMarketDomain.AU -> MarketDomain.AU.domain
            TMMarketDomain.NZ -> MarketDomain.NZ.domain
            TMMarketDomain.UK -> MarketDomain.UK.domain
            TMMarketDomain.IE -> MarketDomain.IE.domain
            TMMarketDomain.BE -> MarketDomain.BE.domain
            TMMarketDomain.CZ -> MarketDomain.CZ.domain
            TMMarketDomain.DK -> MarketDomain.DK.domain
            TMMarketDomain.DE -> MarketDomain.DE.domain
            TMMarketDomain.ES -> MarketDomain.ES.domain
            TMMarketDomain.NL -> MarketDomain.NL.domain
            TMMarketDomain.NO -> MarketDomain.NO.domain
            TMMarketDomain.AT -> MarketDomain.AT.domain
            TMMarketDomain.PL -> MarketDomain.PL.domain
            TMMarketDomain.ZA -> MarketDomain.ZA.domain
            TMMarketDomain.FI -> MarketDomain.FI.domain
            TMMarketDomain.SE -> MarketDomain.SE.domain
            TMMarketDomain.CH -> MarketDomain.CH.domain
            TMMarketDomain.AE -> MarketDomain.AE.domain
        }
    }
}
