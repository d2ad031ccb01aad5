/*
 * Turns a locale tag into the terms-and-conditions page to open for its market and language.
 * toWebLocale first picks the market from the whole tag. For markets with several languages, the
 * tag's leading language code, passed through LanguageType.fromLanguageCode, then chooses between
 * localized URLs and an English one. The result is a Params holding the URL and, for Mexico only,
 * a LANGUAGE header. No state is kept between calls.
 */
package com.dranotix.authenticationsdk.internal.terms

internal class TermsAndConditionsWebParams {
    /**
     * url is the page address; header holds extra request headers when not null, and only the MX
     * branch sets it.
     */
    internal data class Params(
        val url: String,
        val header: Map<String, String>? = null
    )

    /**
     * Returns null only for WebLocaleType.NONE; every other branch of the when ends in a return of
     * a non-null Params.
     */
    operator fun invoke(
        apigeeLocale: String
    ) : Params? {
        /**
         * Keeps the text before the first '-' and then before the first '_', so "es-MX" and
         * "es_MX" both give "es", and a tag with neither separator is kept whole; it only picks
         * among a market's languages, never the market.
         */
        val languageCode = apigeeLocale.substringBefore('-').substringBefore('_')
        /**
         * The when has a branch for every WebLocaleType value; adding a value without a branch
         * here leaves a path with no return, which does not compile.
         */
        when (apigeeLocale.toWebLocale()) {
            // Single-language markets return a fixed URL with no header, whatever the language
            // code.
            WebLocaleType.US -> return Params( "https://www.events-us.example/h/terms.html")
            WebLocaleType.CA -> return Params("https://www.events-ca.example/h/terms.html?lang=en-ca")
            WebLocaleType.AU -> return Params( "https://www.events-au.example/h/terms.html")
            WebLocaleType.NZ -> return Params("https://www.events-nz.example/h/terms.html")
            WebLocaleType.UK -> return Params("https://www.events-uk.example/legal")
            WebLocaleType.IE -> return Params("https://www.events-ie.example/legal")
            // Example: "es-MX" gives languageCode "es"; if fromLanguageCode returns SPANISH the
            // result is the es-mx URL with LANGUAGE=es-mx, and any other language gets the plain
            // URL with LANGUAGE=en-mx.
            WebLocaleType.MX -> {
                return when (LanguageType.fromLanguageCode(languageCode)) {
                    LanguageType.SPANISH -> {
                        Params(
                            url = "https://www.events-mx.example/h/terms.html?language=es-mx",
                            header = mapOf("LANGUAGE" to "es-mx")
                        )
                    }
                    else -> {
                        Params(
                            url = "https://www.events-mx.example/h/terms.html",
                            header = mapOf("LANGUAGE" to "en-mx")
                        )
                    }
                }
            }
            // The remaining multi-language branches give a localized URL for the market's own
            // languages and send any other language to an English page.
            WebLocaleType.AT -> {
                return when (LanguageType.fromLanguageCode(languageCode)) {
                    LanguageType.GERMAN -> {
                        Params("https://www.events-at.example/help/terms.html?language=de-at")
                    }
                    else -> {
                        Params("https://www.events-at.example/help/terms.html?language=en-us")
                    }
                }
            }
            WebLocaleType.PL -> {
                return when (LanguageType.fromLanguageCode(languageCode)) {
                    LanguageType.POLISH -> {
                        Params("https://www.events-pl.example/help/terms.html?language=pl-pl")
                    }
                    else -> {
                        Params("https://www.events-pl.example/help/terms.html?language=en-us")
                    }
                }
            }
            WebLocaleType.NO -> {
                return when (LanguageType.fromLanguageCode(languageCode)) {
                    LanguageType.NORWEGIAN -> {
                        // Both the page name and the language parameter differ between the
                        // Norwegian and English URLs.
                        Params("https://www.events-no.example/help/footerny/vilk%C3%A5rforbruk/termsofuse.no-no.html?language=no-no")
                    }
                    else -> {
                        Params("https://www.events-no.example/help/footerny/vilk%C3%A5rforbruk/termsofuse.en-us.html?language=en-us")
                    }
                }
            }
            // Finnish and Swedish each get their own language parameter before the en-us fallback.
            WebLocaleType.FI -> {
                return when (LanguageType.fromLanguageCode(languageCode)) {
                    LanguageType.FINNISH -> {
                        Params("https://www.events-fi.example/help/Customerpolicy/?language=fi-fi")
                    }
                    LanguageType.SWEDISH -> {
                        Params("https://www.events-fi.example/help/Customerpolicy/?language=sv-se")
                    }
                    else -> {
                        Params("https://www.events-fi.example/help/Customerpolicy/?language=en-us")
                    }
                }
            }
            WebLocaleType.BE -> {
                return when (LanguageType.fromLanguageCode(languageCode)) {
                    LanguageType.DUTCH -> {
                        Params("https://www.events-be.example/help/terms.html?language=nl-be")
                    }
                    LanguageType.FRENCH -> {
                        Params( "https://www.events-be.example/help/terms.html?language=fr-be")
                    }
                    else -> {
                        Params( "https://www.events-be.example/help/terms.html?language=en-us")
                    }
                }
            }
            WebLocaleType.CZ -> {
                return when (LanguageType.fromLanguageCode(languageCode)) {
                    LanguageType.CZECH -> {
                        Params("https://www.events-cz.example/help/terms.html?language=cs-cz")
                    }
                    else -> {
                        Params("https://www.events-cz.example/help/terms.html?language=en-us")
                    }
                }
            }
            // SV is the value toWebLocale returns for "sv-se"; here the language is chosen by a
            // path segment, sv or en, rather than by a query parameter.
            WebLocaleType.SV -> {
                return when (LanguageType.fromLanguageCode(languageCode)) {
                    LanguageType.SWEDISH -> {
                        Params("https://privacy.events-se.example/sv/privacy-policy")
                    }
                    else -> {
                        Params("https://privacy.events-se.example/en/privacy-policy")
                    }
                }
            }
            WebLocaleType.ZA -> {
                return Params("https://www.events-za.example/help/termsofuse.html?language=en-us")
            }
            WebLocaleType.ES -> {
                return when (LanguageType.fromLanguageCode(languageCode)) {
                    LanguageType.SPANISH -> {
                        Params("https://www.events-es.example/help/condicionesuso.html?language=es-es")
                    }
                    // Catalan uses a different path from the Spanish and English pages, not just a
                    // different language parameter.
                    LanguageType.CATALAN -> {
                        Params("https://www.events-es.example/feature/condiciones/?language=ca-es")
                    }
                    else -> {
                        Params("https://www.events-es.example/help/condicionesuso.html?language=en-us")
                    }
                }
            }
            WebLocaleType.DE -> {
                return when (LanguageType.fromLanguageCode(languageCode)) {
                    LanguageType.GERMAN -> {
                        Params( "https://www.events-de.example/help/terms.html?language=de-de")
                    }
                    else -> {
                        Params("https://www.events-de.example/help/terms.html?language=en-us")
                    }
                }
            }
            WebLocaleType.AE -> {
                return Params("https://www.events-ae.example/help/TermsAndConditions/?language=en-us")
            }
            WebLocaleType.NL -> {
                return when (LanguageType.fromLanguageCode(languageCode)) {
                    LanguageType.DUTCH -> {
                        Params("https://www.events-nl.example/help/termsandconditions.html?language=nl-nl")
                    }
                    else -> {
                        Params("https://www.events-nl.example/help/termsandconditions.html?language=en-us")
                    }
                }
            }
            WebLocaleType.CH -> {
                return when (LanguageType.fromLanguageCode(languageCode)) {
                    LanguageType.GERMAN -> {
                        Params("https://www.events-ch.example/help/terms/?language=de-ch")
                    }
                    LanguageType.FRENCH -> {
                        Params("https://www.events-ch.example/help/terms/?language=fr-ch")
                    }
                    // Italian gets the it-it parameter, while German and French get -ch ones.
                    LanguageType.ITALIAN -> {
                        Params("https://www.events-ch.example/help/terms/?language=it-it")
                    }
                    else -> {
                        Params("https://www.events-ch.example/help/terms/?language=en-us")
                    }
                }
            }
            WebLocaleType.DK -> {
                return when (LanguageType.fromLanguageCode(languageCode)) {
                    LanguageType.DANISH -> {
                        Params("https://www.events-dk.example/help/retningslinjer_for_brug.html?language=da-dk")
                    }
                    else -> {
                        Params("https://www.events-dk.example/help/retningslinjer_for_brug.html?language=en-us")
                    }
                }
            }
            // Any tag toWebLocale does not recognise, including an empty string or an underscore
            // form such as "en_US", ends here with null, so callers must handle having no page.
            WebLocaleType.NONE -> return null
        }
    }
}
