/*
 * Fixed table that links each market code to its www host name. DomainMapper reads the domain
 * field from it to build the plain, alpha and beta hosts.
 */
package com.dranotix.purchase.internal.data.domain.entity

enum class MarketDomain(val domain: String) {
    /**
     * DomainMapper.toHost returns NA for the US market. Every other entry has the same name as the
     * market that maps to it.
     */
    NA("www.eventpass-us.example"),
    CA("www.eventpass-ca.example"),
    MX("www.eventpass-mx.example"),
    AU("www.eventpass-au.example"),
    NZ("www.eventpass-nz.example"),
    UK("www.eventpass-uk.example"),
    IE("www.eventpass-ie.example"),
    BE("www.eventpass-be.example"),
    CZ("www.eventpass-cz.example"),
    DK("www.eventpass-dk.example"),
    DE("www.eventpass-de.example"),
    ES("www.eventpass-es.example"),
    NL("www.eventpass-nl.example"),
    NO("www.eventpass-no.example"),
    AT("www.eventpass-at.example"),
    PL("www.eventpass-pl.example"),
    ZA("www.eventpass-za.example"),
    FI("www.eventpass-fi.example"),
    SE("www.eventpass-se.example"),
    CH("www.eventpass-ch.example"),
    AE("www.eventpass-ae.example")
}
