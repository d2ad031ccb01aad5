/*
 * Enumerates market domains, each carrying a display name and an optional marketId label that
 * stays null for entries built with one argument.
 */
package com.dranotix.discoveryapi.enums

enum class TMMarketDomain(val marketName: String, val marketId: String? = null) {

    US("United States"),
    UK("United Kingdom"),
    CA("Canada"),
    IE("Ireland"),

    // Oceania
    AU("Australia"),
    NZ("New Zealand"),

    // Mexico
    MX("México"),

    // Europe
    BE("Belgium", "Belgium"),
    CZ("Česká Republika", "Česká republika (Czech Republic)"),
    DK("Denmark", "Danmark (Denmark)"),
    DE("Deutschland", "Deutschland (Germany)"),
    ES("España", "España (Spain)"),
    NL("Nederland", "Nederland (Netherlands)"),
    NO("Norge", "Norge (Norway)"),
    AT("Österreich", "Österreich (Austria)"),
    PL("Polska", "Polska (Poland)"),
    ZA("South Africa", "South Africa"),
    FI("Suomi", "Suomi (Finland)"),
    SE("Sverige", "Sverige (Sweden)"),
    CH("Switzerland", "Switzerland"),

    // Gulf
    AE("United Arab Emirates", "United Arab Emirates");

}
