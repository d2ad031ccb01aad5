/*
 * Declares ordered lists of java.util.Locale values, one per market, plus a single en-us fallback
 * locale. They are plain read-only values with no logic. Locale lowercases the language and
 * uppercases the country, so Locale("en", "us") equals Locale("en", "US").
 */
package com.dranotix.authenticationsdk.internal.terms

import java.util.Locale

/**
 * The US list also holds both Canadian locales, making it a superset of CA_LOCALES.
 */
internal val US_LOCALES = listOf(
    Locale("en", "us"),
    Locale("en", "ca"),
    Locale("fr", "ca")
)
internal val CA_LOCALES = listOf(
    Locale("en", "ca"),
    Locale("fr", "ca")
)
/**
 * AU and NZ hold the same two locales in opposite order, so only the first element tells them
 * apart.
 */
internal val AU_LOCALES = listOf(
    Locale("en", "au"),
    Locale("en", "nz")
)
internal val NZ_LOCALES = listOf(
    Locale("en", "nz"),
    Locale("en", "au")
)

internal val UK_LOCALES = listOf(
    Locale("en", "gb")
)

/**
 * Holds the same single en-gb locale as UK_LOCALES.
 */
internal val IE_LOCALES = listOf(
    Locale("en", "gb")
)

internal val MX_LOCALES = listOf(
    Locale("es", "mx"),
    Locale("en", "mx")
)

internal val AT_LOCALES = listOf(
    Locale("de", "at"),
    Locale("en", "us")
)

internal val PL_LOCALES = listOf(
    Locale("pl", "pl"),
    Locale("en", "us")
)

internal val NO_LOCALES = listOf(
    Locale("no", "no"),
    Locale("en", "us")
)

internal val FI_LOCALES = listOf(
    Locale("fi", "fi"),
    Locale("sv", "se"),
    Locale("en", "us")
)

internal val BE_LOCALES = listOf(
    Locale("nl", "be"),
    Locale("fr", "be"),
    Locale("en", "us")
)

internal val CZ_LOCALES = listOf(
    Locale("cs", "cz"),
    Locale("en", "us")
)

internal val SE_LOCALES = listOf(
    Locale("sv", "se"),
    Locale("en", "us")
)

internal val ZA_LOCALES = listOf(
    Locale("en", "za"),
    Locale("en", "us")
)

internal val ES_LOCALES = listOf(
    Locale("es", "es"),
    Locale("ca", "es"),
    Locale("en", "us")
)

internal val DE_LOCALES = listOf(
    Locale("de", "de"),
    Locale("en", "us")
)

internal val AE_LOCALES = listOf(
    Locale("en", "ae"),
    Locale("en", "us")
)

internal val NL_LOCALES = listOf(
    Locale("nl", "nl"),
    Locale("en", "us")
)

internal val CH_LOCALES = listOf(
    Locale("de", "ch"),
    Locale("fr", "ch"),
    Locale("it", "it"),
    Locale("en", "us")
)

internal val DK_LOCALES = listOf(
    Locale("da", "dk"),
    Locale("en", "us")
)

/**
 * Same value as the en-us entry that ends most of the market lists above.
 */
internal val FALLBACK_LOCALE = Locale("en", "us")
