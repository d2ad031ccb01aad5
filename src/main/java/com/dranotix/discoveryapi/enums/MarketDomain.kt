package com.dranotix.discoveryapi.enums

/**
 * One entry per market host: the web domain the pages load from and the Discovery API host the
 * SDK's Retrofit services call (ApiEndPointProvider; NA is the entry for TMMarketDomain.US).
 * Every web host keeps the "www" prefix, because DomainMapper swaps it to build alpha and beta
 * hosts. A test or a local run points the API at the stand-in with the setting
 * ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY instead.
 */
enum class MarketDomain(val domain: String, val discoveryBaseApiDomain: String) {
    NA("www.eventpass-us.example", "app.eventpass-us.example"),
    CA("www.eventpass-ca.example", "app.eventpass-ca.example"),
    MX("www.eventpass-mx.example", "app.eventpass-mx.example"),
    AU("www.eventpass-au.example", "app.eventpass-au.example"),
    NZ("www.eventpass-nz.example", "app.eventpass-nz.example"),
    UK("www.eventpass-uk.example", "app.eventpass-uk.example"),
    IE("www.eventpass-ie.example", "app.eventpass-ie.example"),
    BE("www.eventpass-be.example", "app.eventpass-be.example"),
    CZ("www.eventpass-cz.example", "app.eventpass-cz.example"),
    DK("www.eventpass-dk.example", "app.eventpass-dk.example"),
    DE("www.eventpass-de.example", "app.eventpass-de.example"),
    ES("www.eventpass-es.example", "app.eventpass-es.example"),
    NL("www.eventpass-nl.example", "app.eventpass-nl.example"),
    NO("www.eventpass-no.example", "app.eventpass-no.example"),
    AT("www.eventpass-at.example", "app.eventpass-at.example"),
    PL("www.eventpass-pl.example", "app.eventpass-pl.example"),
    ZA("www.eventpass-za.example", "app.eventpass-za.example"),
    FI("www.eventpass-fi.example", "app.eventpass-fi.example"),
    SE("www.eventpass-se.example", "app.eventpass-se.example"),
    CH("www.eventpass-ch.example", "app.eventpass-ch.example"),
    AE("www.eventpass-ae.example", "app.eventpass-ae.example")
}
