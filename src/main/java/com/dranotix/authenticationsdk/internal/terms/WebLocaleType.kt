/*
 * Sorts a locale tag into one of a fixed set of markets, with NONE for anything unrecognised.
 * toWebLocale compares the whole receiver string, ignoring case, against language-region tags
 * joined by '-'. The first tag that matches decides the market. Canada, Mexico and Belgium each
 * accept two tags, and every other market accepts one.
 */
package com.dranotix.authenticationsdk.internal.terms

/**
 * NONE is the only value that stands for no market; TermsAndConditionsWebParams returns null for
 * it.
 */
internal enum class WebLocaleType {
    US,
    CA,
    AU,
    NZ,
    UK,
    IE,
    MX,
    AT,
    PL,
    NO,
    FI,
    BE,
    CZ,
    /**
     * The value returned for the "sv-se" tag.
     */
    SV,
    ZA,
    ES,
    DE,
    AE,
    NL,
    CH,
    DK,
    NONE,
}

/**
 * Matching is whole-string and case-insensitive, so "EN-us" gives US, but "en_US", "en" or "en-US
 * " with a trailing space gives NONE. The tags are all distinct, so the order of the branches does
 * not change the result.
 */
internal fun String.toWebLocale() : WebLocaleType {
    return when {
        equals("en-US", ignoreCase = true) -> {
            return WebLocaleType.US
        }
        equals("fr-CA", ignoreCase = true) -> {
            return WebLocaleType.CA
        }
        equals("en-CA", ignoreCase = true) -> {
            return WebLocaleType.CA
        }
        equals("en-AU", ignoreCase = true) -> {
            return WebLocaleType.AU
        }
        equals("en-NZ", ignoreCase = true) -> {
            return WebLocaleType.NZ
        }
        equals("en-GB", ignoreCase = true) -> {
            return WebLocaleType.UK
        }
        equals("en-IE", ignoreCase = true) -> {
            return WebLocaleType.IE
        }
        equals("es-MX", ignoreCase = true) -> {
            return WebLocaleType.MX
        }
        equals("en-MX", ignoreCase = true) -> {
            return WebLocaleType.MX
        }
        equals("de-at", ignoreCase = true) -> {
            return WebLocaleType.AT
        }
        equals("pl-pl", ignoreCase = true) -> {
            return WebLocaleType.PL
        }
        equals("no-no", ignoreCase = true) -> {
            return WebLocaleType.NO
        }
        equals("fi-fi", ignoreCase = true) -> {
            return WebLocaleType.FI
        }
        equals("nl-be", ignoreCase = true) -> {
            return WebLocaleType.BE
        }
        equals("fr-be", ignoreCase = true) -> {
            return WebLocaleType.BE
        }
        equals("cs-cz", ignoreCase = true) -> {
            return WebLocaleType.CZ
        }
        equals("sv-se", ignoreCase = true) -> {
            return WebLocaleType.SV
        }
        equals("en-za", ignoreCase = true) -> {
            return WebLocaleType.ZA
        }
        equals("es-es", ignoreCase = true) -> {
            return WebLocaleType.ES
        }
        equals("de-de", ignoreCase = true) -> {
            return WebLocaleType.DE
        }
        equals("en-ae", ignoreCase = true) -> {
            return WebLocaleType.AE
        }
        equals("nl-nl", ignoreCase = true) -> {
            return WebLocaleType.NL
        }
        equals("de-ch", ignoreCase = true) -> {
            return WebLocaleType.CH
        }
        equals("da-dk", ignoreCase = true) -> {
            return WebLocaleType.DK
        }
        else -> {
            // Empty strings and any tag not listed above fall through to NONE.
            return WebLocaleType.NONE
        }
    }
}
