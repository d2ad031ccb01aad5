/*
 * Collects compile-time constants shared by the discovery code: query parameter keys and their
 * defaults, market names, market identifiers and web domains, locale tags, feature-flag parameter
 * names, and keys for stored settings and screen extras. Each top-level const val is inlined
 * wherever it is used. Changing a value therefore needs a rebuild of every module that reads it,
 * while renaming a constant changes only the Kotlin name.
 */
package com.dranotix.discoveryapi

/**
 * Holds two values joined by a comma in one string. DiscoveryAttractionService passes it unchanged
 * as the visibility part of TMDiscoveryParams.
 */
const val DISCOVER_VISIBILITY = "tmol,harrypotter"
const val DISCOVERY_EXTENSION = "ticketmaster"
const val WILD_CARD = "*"

const val TM_APP_PACKAGE_NAME = "com.dranotix.mobile.android.na"
const val TM_DEMO_PACKAGE_NAME = "com.dranotix.purchase"

const val F_APP = "f_app"
const val F_APP_VIEW = "f_appview"
const val SUB_CHANNEL_ID = "subchannel_id"

/**
 * Classification ids are kept as strings, so compare them with string equality, not as numbers.
 */
const val CONCERT_CATEGORY = "10001"
const val ARTS_THEATER_CATEGORY = "10002"
const val FAMILY_CATEGORY = "10003"
const val SPORTS_CATEGORY = "10004"
const val MISCELLANEOUS_CATEGORY = "10005"
const val SPORT_FOOTBALL_CATEGORY = "10006"
const val SPORT_BASEBALL_CATEGORY = "10007"
const val SPORT_HOCKEY_CATEGORY = "10009"
const val SPORT_BASKETBALL_CATEGORY = "10008"
const val FESTIVAL_CATEGORY = "10101"
const val COMEDY_CATEGORY = "10102"

/**
 * Most _ID values pair a native-language name with an English name in parentheses, while the
 * matching _NAME below is the short form. Ireland, Mexico, New Zealand, Australia, Canada, the
 * United States and the United Kingdom have a _NAME but no _ID.
 */
const val AT_ID = "Österreich (Austria)"
const val BE_ID = "Belgium"
const val CZ_ID = "Česká republika (Czech Republic)"
const val CH_ID = "Switzerland"
const val DE_ID = "Deutschland (Germany)"
const val DK_ID = "Danmark (Denmark)"
const val ES_ID = "España (Spain)"
const val FI_ID = "Suomi (Finland)"
const val NL_ID = "Nederland (Netherlands)"
const val NO_ID = "Norge (Norway)"
const val PL_ID = "Polska (Poland)"
const val AE_ID = "United Arab Emirates"
const val ZA_ID = "South Africa"
const val SE_ID = "Sverige (Sweden)"

const val AT_NAME = "Österreich"
const val BE_NAME = "Belgium"
const val CZ_NAME = "Česká Republika"
const val CH_NAME = "Switzerland"
const val DE_NAME = "Deutschland"
const val DK_NAME = "Denmark"
const val ES_NAME = "España"
const val FI_NAME = "Suomi"
const val NL_NAME = "Nederland"
const val NO_NAME = "Norge"
const val PL_NAME = "Polska"
const val AE_NAME = "United Arab Emirates"
const val IE_NAME = "Ireland"
const val ZA_NAME = "South Africa"
const val SE_NAME = "Sverige"
const val MX_NAME = "México"
const val NZ_NAME = "New Zealand"
const val AU_NAME = "Australia"
const val CA_NAME = "Canada"
const val US_NAME = "United States"
const val UK_NAME = "United Kingdom"

/**
 * Market domains are split between this block and a later one. Poland, Denmark, Sweden, Ireland,
 * the Czech Republic, the Netherlands and Norway appear only in the later block.
 */
const val DISCOVER_US_DOMAIN = "dranotix.com"
const val DISCOVER_UK_DOMAIN = "ticketmaster.co.uk"
const val DISCOVER_ZA_DOMAIN = "ticketmaster.co.za"
const val DISCOVER_AE_DOMAIN = "ticketmaster.ae"
const val DISCOVER_AU_DOMAIN = "dranotix.com.au"
const val DISCOVER_NZ_DOMAIN = "ticketmaster.co.nz"
const val DISCOVER_CA_DOMAIN = "ticketmaster.ca"
const val DISCOVER_AT_DOMAIN = "ticketmaster.at"
const val DISCOVER_BE_DOMAIN = "ticketmaster.be"
const val DISCOVER_DE_DOMAIN = "ticketmaster.de"
const val DISCOVER_ES_DOMAIN = "ticketmaster.es"
const val DISCOVER_FI_DOMAIN = "ticketmaster.fi"
const val DISCOVER_MX_DOMAIN = "dranotix.com.mx"
const val DISCOVER_CH_DOMAIN = "ticketmaster.ch"

const val DISCOVER_VIEW = "internal"
const val DISCOVER_UK = "ticketmaster-uk"
const val DISCOVER_US = "ticketmaster-us"
const val DISCOVER_TAT = "ticketmaster-tat"
/**
 * Holds one space character, not an empty string, so isEmpty() on it returns false and it shows up
 * as a space wherever it is joined.
 */
const val EMPTY = " "
const val USER_PARAMETER = "user-agent"
const val PLATFORM_PARAMETER = "X-Tmplatform"
const val LANGUAGE_PARAMETER = "language"

const val PREFFERRED_COUNTRY = "preferredCountry"

const val UNIT = "unit"

/**
 * Query keys for the event time window and the on-sale time window.
 */
const val START_DATE = "startDateTime"
const val END_DATE = "endDateTime"
const val ONSALE_START = "onsaleStartDateTime"
const val ONSALE_END = "onsaleEndDateTime"

const val RESOURCE = "resource"
/**
 * ID, VENUE_ID, EVENT_ID and ENTITY_ID hold the same key string as separate constants. Editing one
 * of them does not change the others.
 */
const val ID = "id"
const val VENUE_ID = "id"
const val EVENT_ID = "id"
const val STATE_CODE = "stateCode"
const val POSTAL_CODE = "postalCode"
const val COUNTRY_CODE = "countryCode"
const val RADIUS = "radius"
const val PROMOTER_ID = "promoterId"
const val KEYWORD = "keyword"
const val ATTRACTION_ID = "attractionId"
const val MARKET_ID = "marketId"
const val DMA_ID = "dmaId"
const val INCLUDE_SPELL_CHECK = "includeSpellcheck"
const val INCLUDE_TBA = "includeTBA"
const val SORT_BY = "sort"
const val SOURCE = "source"
const val UPCOMING_EVENTS_BY = "upcomingEventsBy"
const val ENTITY_ID = "id"
const val CATEGORIES = "CATEGORIES"
const val CITIES = "CITIES"
const val CURRENT_PAGE = "page"
const val CLASSIFICATION_ID = "classificationId"
const val CLASSIFICATION_NAME = "classificationName"

const val EN = "en"
const val LOCALE = "locale"

/**
 * Locale tags are lower-case language-region pairs joined by a hyphen, for example en-gb, so code
 * that builds or matches tags must use the same form.
 */
const val EN_LANG = "en-us"
const val EN_UK_LANG = "en-gb"
const val EN_AE_LANG = "en-ae"
const val EN_AU_LANG = "en-au"
const val EN_CA_LANG = "en-ca"
const val EN_IE_LANG = "en-ie"
const val EN_NZ_LANG = "en-nz"
const val EN_ZA_LANG = "en-za"
const val ES_ES_LANG = "es-es"
const val ES_MX_LANG = "es-mx"
const val CA_ES_LANG = "ca-es"
const val CS_CZ_LANG = "cs-cz"
const val DE_DE_LANG = "de-de"
const val DA_DK_LANG = "da-dk"
const val DE_AT_LANG = "de-at"
const val DE_CH_LANG = "de-ch"
const val FI_FI_LANG = "fi-fi"
const val FR_BE_LANG = "fr-be"
const val FR_CA_LANG = "fr-ca"
const val FR_CH_LANG = "fr-ch"
const val NL_NL_LANG = "nl-nl"
const val NL_BE_LANG = "nl-be"
const val NO_NO_LANG = "no-no"
const val PL_PL_LANG = "pl-pl"
const val SV_SE_LANG = "sv-se"
const val IT_IT_LANG = "it-it"

/**
 * Feature-flag parameter names are sent as literal strings, so their spelling must match what the
 * receiving side reads.
 */
const val VIEW = "view"
const val ENABLE_GLOBAL_EDP_PARAM = "f_enableGlobalEventPage"
const val HIDE_WEB_COUNTRY_ICON_PARAM = "x-flag-webview-country-picker"
const val HIDE_WEB_HEART_ICON_PARAM = "x-flag-app-favorites"
const val SHOW_CITIES_IN_APP_HEADER_PARAM = "f_showCitiesInAppHeader"
const val ICCP_CATEGORY_PAGE_PARAM = "f_appCategoryPage"
const val IGNITE_CLIENT_PARAM = "ignite"
const val IGNITE_GLOBAL_WEB_PARAM = "f_appviewglobal"
const val IGNITE_GLOBAL_APP_NAME_PARAM = "mobileApplicationName"
const val IGNITE_GLOBAL_APP_NAME_V2_PARAM = "f_appviewglobal_applicationname"
const val IGNITE_CHECKOUT_PARAM = "f_checkoutSdk"
const val CLIENT_VISIBILITY = "clientVisibility"

const val EXTENSIONS = "extensions"
const val DOMAIN = "domain"

/**
 * With both defaults, a request asks for page 0 with 20 items per page. The third page is then
 * page 2, covering items 40 to 59.
 */
const val DEFAULT_PAGE_SIZE = 20
const val DEFAULT_STARTING_PAGE = 0

const val PAGE_SIZE = "size"
const val INCLUDE_TBD = "includeTBD"
const val INCLUDE_TEST = "includeTest"
const val ONSALE_AFTER = "onsaleOnAfterStartDate"
const val LATLONG = "latlong"
const val REGION_PARAM = "region"

const val DID_PARAM = "did"
const val PLATFORM_GLOBAL_VALUE = "global"

const val DISCOVER_PL_DOMAIN = "ticketmaster.pl"
const val DISCOVER_DK_DOMAIN = "ticketmaster.dk"
const val DISCOVER_SE_DOMAIN = "ticketmaster.se"
const val DISCOVER_IE_DOMAIN = "ticketmaster.ie"
const val DISCOVER_CZ_DOMAIN = "ticketmaster.cz"
const val DISCOVER_NL_DOMAIN = "ticketmaster.nl"
const val DISCOVER_NO_DOMAIN = "ticketmaster.no"

/**
 * If one of these keys or the preference names below is changed, values saved under the old string
 * are no longer found.
 */
const val COUNTRY_POINTER_DISMISSED_KEY = "COUNTRY_POINTER_DISMISSED_KEY"
const val BROWSING_MARKET_SELECTION_KEY = "BROWSING_MARKET_SELECTION"
const val COUNTRY_DIALOG_DISMISSED_KEY = "COUNTRY_DIALOG_DISMISSED_KEY"

const val EXTRA_FORCE_ENABLE_FAVORITES = "Force_Enable_Favorites"
const val EXTRA_CAME_FROM = "CAME_FROM"

/**
 * Each path segment ends with a slash, so an id can be appended directly: EVENT_PATH + "123" gives
 * event/123.
 */
const val EVENT_PATH = "event/"
const val ARTIST_PATH = "artist/"
const val VENUE_PATH = "venue/"
const val SEARCH_PATH = "search/"

const val EVENT_PREFERENCE = "TM_FAVORITE_EVENT_IDS"
const val PRE_PURCHASE_PREFERENCES = "pre_purchase_preferences"

const val EXTRA_VENUE_ID = "EXTRA_VENUE_ID"
const val EXTRA_ARTIST_ID = "EXTRA_ARTIST_ID"
const val EXTRA_CATEGORY_PATH = "EXTRA_CATEGORY_PATH"
