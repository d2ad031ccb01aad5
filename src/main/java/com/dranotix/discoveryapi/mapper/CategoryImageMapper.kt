/*
 * Maps category URLs and category type strings to fixed numeric category ID strings. Two methods
 * use ordered substring checks, so the first matching branch decides the result, while
 * getCategoryID compares the whole string against exact values. All three return null when nothing
 * matches, and every comparison is case-sensitive.
 */
package com.dranotix.discoveryapi.mapper

class CategoryImageMapper {

    /**
     * get category ID from the minorCategoryURL.
     * @return category ID, eg: 10101
     */
    fun fromMinorCategoryUrl(url: String): String? {
        // Branches are tried top to bottom, so a URL containing both "comedy" and "/music/" gives
        // "10102"; each later branch only sees URLs that missed every earlier one.
        return when {
            url.contains("comedy") -> {
                "10102"
            }
            (url.contains("concerts?classificationId") || url.contains("music-rid") || url.contains("conciertos-rid") || url.contains(
                "/music/"
            )) -> {
                "10001"
            }
            (url.contains("arts-theater?classificationId") || url.contains("arts-theatre-and-comedy-rid") || url.contains(
                "arts-and-theater-rid"
            ) || url.contains(
                "teatro-y-culturales-rid"
            ) || url.contains("arts-theatre")) -> {
                "10002"
            }
            (url.contains("family?classificationId") || url.contains("family-and-attractions-rid") || url.contains(
                "family-rid"
            ) || url.contains("family") || url.contains(
                "familiares-rid"
            )
                    ) -> {
                "10003"
            }
            // Because the family branch tests the bare substring "family", a URL containing both
            // "family" and "festivals" returns "10003" before this check.
            url.contains("festivals") -> {
                "10101"
            }
            (url.contains("sports?classificationId") || url.contains("sport-rid") || url.contains(
                "sports-rid"
            ) || url.contains(
                "deportes-rid"
            )
                    ) -> {
                // Reached for any sports URL; only a URL holding one of the four listed
                // classificationId values gets a specific ID, and anything else, such as a
                // sport-rid URL, falls to "10004". The checks are case-sensitive, so values
                // differing only in letter case map to different IDs.
                when {
                    url.contains("sports?classificationId=KnvZfZ7vAdE") -> {
                        "10006"
                    }
                    url.contains("sports?classificationId=KnvZfZ7vAde") -> {
                        "10008"
                    }
                    url.contains("sports?classificationId=KnvZfZ7vAdv") -> {
                        "10007"
                    }
                    url.contains("sports?classificationId=KnvZfZ7vAdI") -> {
                        "10009"
                    }
                    else -> {
                        "10004"
                    }
                }
            }
            (url.contains("especiales-rid") || url.contains("special-rid")) -> {
                "10005"
            }
            else -> {
                // Any URL matching no branch, including an empty string, yields null.
                null
            }
        }
    }

    /**
     * get category ID from the given category type string.
     * @return category ID, eg: 10001
     */
    fun fromCategoryType(url: String): String? {
        // The filter lists are rebuilt on every call. Matching is by substring, so short entries
        // such as "sport" or "arte" also hit longer strings that contain them.
        val comedyAttractionFilters = listOf("comedy", "kabaret")
        val musicAttractionFilters = listOf(
            "concerts",
            "music",
            "conciertos",
            "music-tickets",
            "konzerte",
            "muzyka",
            "kluby",
            "musiikki",
            "klubit",
            "hudba",
            "musikk",
            "musik",
            "musica",
            "muziek"
        )
        val artsTheaterAttractionFilters = listOf(
            "arts-theater",
            "arts-theatre-comedy",
            "arts-theatre-tickets",
            "teatro-culturales",
            "arts-theatre",
            "ausstellungen",
            "kultur",
            "sztuka-i-teatr",
            "teatteri-ja-taide",
            "teatteri",
            "umeni-a-divadlo",
            "umeni",
            "buhne",
            "teater",
            "teater-underhallning",
            "massor-utstallningar",
            "utstallningar",
            "arte",
            "cultuur"
        )
        val familyAttractionFilter = listOf(
            "family",
            "family-attractions",
            "family-tickets",
            "familiares",
            "freizeit",
            "rodzina",
            "perhe",
            "rodina",
            "familie",
            "messer-utstillinger",
            "familj",
            "familia"
        )
        val festivalsAttractionFitler =
            listOf(
                "festivals",
                "festiwale",
                "festivaalit",
                "festivaly",
                "festivaler",
                "festivales",
                "beurzen-en-tentoonstellingen"
            )
        val sportsAttractionFilters =
            listOf("sports", "sport", "sports-tickets", "deportes", "urheilu")
        val specialEventsAttractionFilters =
            listOf("miscellaneous", "clubs", "wydarzenia-specjalne", "specialni-akce")
        return when {
            // Order decides overlaps: "arts-theatre-comedy" contains "comedy" and returns "10102"
            // here without reaching the arts list, and "music-tickets" is already caught by
            // "music" in the music list.
            comedyAttractionFilters.any { url.contains(it) } -> {
                "10102"
            }
            musicAttractionFilters.any { url.contains(it) } -> {
                "10001"
            }
            artsTheaterAttractionFilters.any { url.contains(it) } -> {
                "10002"
            }
            familyAttractionFilter.any { url.contains(it) } -> {
                "10003"
            }
            festivalsAttractionFitler.any { url.contains(it) } -> {
                "10101"
            }
            sportsAttractionFilters.any { url.contains(it) } -> {
                "10004"
            }
            specialEventsAttractionFilters.any { url.contains(it) } -> {
                "10005"
            }
            else -> {
                null
            }
        }
    }

    /**
     * Unlike fromCategoryType, this needs an exact, case-sensitive match, so "arts-theatre-comedy"
     * gives "10002" here rather than "10102", and "Sports" or "sports-events" give null.
     */
    fun getCategoryID(url: String): String? {
        return when (url) {
            "sports", "sports-tickets", "sport", "deportes" -> {
                "10004"
            }
            "arts-theatre", "arts-theater", "teatro-culturales", "arts-theatre-tickets", "arts-theatre-comedy" -> {
                "10002"
            }
            "music", "concerts", "music-tickets", "conciertos" -> {
                "10001"
            }
            "family", "family-tickets", "family-attractions", "familiares" -> {
                "10003"
            }
            "festivals" -> {
                "10101"
            }
            "miscellaneous", -> {
                "10005"
            }
            "comedy" -> {
                "10102"
            }
            else -> null
        }
    }
}
