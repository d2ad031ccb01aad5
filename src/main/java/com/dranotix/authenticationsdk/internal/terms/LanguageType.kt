/*
 * Maps two-letter language codes to a fixed set of language constants.
 */
package com.dranotix.authenticationsdk.internal.terms

enum class LanguageType {

    ENGLISH,
    FRENCH,
    ITALIAN,
    GERMAN,
    SPANISH,
    SWEDISH,
    CATALAN,
    POLISH,
    NORWEGIAN,
    FINNISH,
    DUTCH,
    CZECH,
    DANISH;

    companion object {
        /**
         * Matching ignores case, so "FR" and "fr" both give FRENCH. Any other input gives null,
         * including a full tag such as "fr-CA", because the whole string is compared.
         */
        fun fromLanguageCode(code: String): LanguageType? {
            return when {
                code.equals("en", true) -> ENGLISH
                code.equals("fr", true) -> FRENCH
                code.equals("it", true) -> ITALIAN
                code.equals("de", true) -> GERMAN
                code.equals("es", true) -> SPANISH
                code.equals("sv", true) -> SWEDISH
                code.equals("ca", true) -> CATALAN
                code.equals("pl", true) -> POLISH
                code.equals("no", true) -> NORWEGIAN
                code.equals("fi", true) -> FINNISH
                code.equals("nl", true) -> DUTCH
                code.equals("cs", true) -> CZECH
                code.equals("da", true) -> DANISH
                else -> null
            }
        }
    }
}
