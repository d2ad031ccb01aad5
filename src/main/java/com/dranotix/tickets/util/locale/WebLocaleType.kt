/*
 * Lists the web locales that getWebLocale recognises, and NONE marks any unrecognised string.
 */
package com.dranotix.tickets.util.locale

enum class WebLocaleType {
    US,
    AU,
    NZ,
    UK,
    IE,
    MX,
    FR,
    AT,
    PL,
    NO,
    FI,
    BE,
    CZ,
    SV,
    ZA,
    ES,
    DE,
    AE,
    NL,
    CH,
    DK,
    NONE
}
