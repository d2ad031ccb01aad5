/*
 * Turns a set of optional filters for an event discovery query into the flat string map of URL
 * parameters the API call receives. Callers chain setter calls on the nested Builder, then call
 * build(); the query copies every Builder field into its own private values at that moment.
 * toMap() reads only those copied values, drops unset or empty filters, formats dates and lists,
 * and always adds page size, locale and three fixed parameters. The Builder copy constructor reads
 * an existing query's values so it can be edited and rebuilt.
 */
package com.dranotix.discoveryapi.entity

import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mapper.LocaleMapper
import com.dranotix.discoveryapi.models.DiscoveryLocationQuery
import com.dranotix.discoveryapi.utils.getISO8601GMTStringFromDate

import java.util.Date
import java.util.Locale

/**
 * Object holds data for the query. Use [Builder] to populate filter data and build a [TMDiscoveryQueryBuilder].
 */
class TMDiscoveryQueryBuilder(builder: Builder) {

    /**
     * Kept only so getBuilder() can hand back the same Builder instance that built this query.
     * toMap() never reads it, so later setter calls on that Builder do not change this query's
     * output.
     */
    private val builder = builder

    /**
     * Returns the live Builder, not a copy, so changing it and calling build() again affects every
     * query built from it afterwards. Use Builder(query) to start from this query's values in a
     * separate Builder.
     */
    fun getBuilder(): Builder = builder

    private val entityIds = builder.entityIds
    private val attractionIds = builder.attractionIds
    private val venueIds = builder.venueIds
    private val classificationIds = builder.classificationIds
    private val countryCode = builder.countryCode
    private val currentPage = builder.currentPage
    private val location: DiscoveryLocationQuery? = builder.location
    private val dmaId = builder.dmaId
    private val endDate = builder.endDate
    private val eventIds = builder.eventIds
    private val keyword = builder.keyword
    private val shouldIncludeTBA = builder.shouldIncludeTBA
    private val shouldIncludeTBD = builder.shouldIncludeTBD
    private val shouldIncludeTestEvents = builder.shouldIncludeTestEvents
    private val marketId = builder.marketId
    private val onSaleStartDateTime = builder.onSaleStartDateTime
    private val onSaleEndDateTime = builder.onSaleEndDateTime
    private val onSaleAfterDateTime = builder.onSaleAfterDateTime
    private val postalCode: String? = builder.postalCode
    private val promoterId: Int? = builder.promoterId
    private val pageSize: Int? = builder.pageSize
    private val sortBy: SortBy? = builder.sortBy
    private val source: String? = builder.source
    private val resource: String? = builder.resource
    private val startDate: Date? = builder.startDate
    private val stateCode: String? = builder.stateCode
    private val locale: String? = builder.locale
    private val market = builder.market
    /**
     * A new mapper per query, used by toMap() only when no explicit locale was set.
     */
    private val localeMapper = LocaleMapper()
    private val excludes: List<String>? = builder.excludes

    /**
     * Builds a new HashMap on each call, so key order is not defined. A key appears only when its
     * value is non-null and, for strings and lists, non-empty. The exceptions are size, locale,
     * view, extensions and clientVisibility, which are always present. EVENT_ID and ENTITY_ID are
     * the same key "id", and eventIds is written later, so it overwrites entityIds. For example,
     * entityIds ["a"] and eventIds ["b"] give id=b. If eventIds is empty, id=a stays.
     */
    fun toMap(): Map<String, String> {
        val parameters = HashMap<String, String>()

        // Both formatters are created on every call, so no formatter instance is shared between
        // calls or threads. sdfAPI is fixed to UTC, which the literal 'Z' in its pattern depends
        // on. sdfDate sets no zone, so it formats in the device's default zone.
        val sdfAPI = SimpleDateFormat(API_DATE_FORMAT, Locale.US).apply {
            timeZone = TimeZone.getTimeZone(API_TIME_ZONE) // "UTC" format of the timezone
        }
        val sdfDate = SimpleDateFormat(DATE_FORMAT, Locale.US)

        // List filters are sent as one comma-joined value, e.g. ["K1","K2"] becomes "K1,K2".
        // Commas inside an id are not escaped.
        entityIds?.takeIf { it.isNotEmpty() }?.let { parameters[ENTITY_ID] = it.joinToString(",") }
        attractionIds?.takeIf { it.isNotEmpty() }?.let { parameters[ATTRACTION_ID] = it.joinToString(",") }
        classificationIds?.takeIf { it.isNotEmpty() }?.let { parameters[CLASSIFICATION_ID] = it.joinToString(",") }
        countryCode?.takeIf { it.isNotEmpty() }?.let { parameters[COUNTRY_CODE] = it }
        currentPage?.let { parameters[CURRENT_PAGE] = it.toString() }
        // A location always sets latlong, radius and unit together. For example, latitude 34.05
        // and longitude -118.24 give latlong "34.05,-118.24", and radius comes from its toString
        // form.
        location?.let {
            parameters[LAT_LONG] = "${it.geoPoint.latitude},${it.geoPoint.longitude}"
            parameters[RADIUS] = "${it.radius}"
            parameters[UNIT] = it.unit.value
        }
        dmaId?.let { parameters[DMA_ID] = it.toString() }
        // endDate goes through the shared getISO8601GMTStringFromDate extension, not sdfAPI. The
        // same applies to the on-sale start and end dates below.
        endDate?.let { parameters[END_DATE] = it.getISO8601GMTStringFromDate() }
        eventIds?.takeIf { it.isNotEmpty() }?.let { parameters[EVENT_ID] = it.joinToString(",") }
        keyword?.takeIf { it.isNotEmpty() }?.let { parameters[KEYWORD] = it }
        // Only true adds the key, with value "yes". A flag set to false and one never set both
        // leave the key out, so "no" is never sent.
        shouldIncludeTBA?.takeIf { it }?.let { parameters[INCLUDE_TBA] = "yes" }
        shouldIncludeTBD?.takeIf { it }?.let { parameters[INCLUDE_TBD] = "yes" }
        shouldIncludeTestEvents?.takeIf { it }?.let { parameters[INCLUDE_TEST] = "yes" }
        marketId?.let { parameters[MARKET_ID] = it.toString() }
        onSaleStartDateTime?.let { parameters[ONSALE_START] = it.getISO8601GMTStringFromDate() }
        onSaleEndDateTime?.let { parameters[ONSALE_END] = it.getISO8601GMTStringFromDate() }
        // Only the date part is sent, in the device's default zone. Any time of day is dropped,
        // and the calendar date can differ from the UTC date near midnight.
        onSaleAfterDateTime?.let { parameters[ONSALE_AFTER] = sdfDate.format(it) }
        postalCode?.takeIf { it.isNotEmpty() }?.let { parameters[POSTAL_CODE] = it }
        promoterId?.let { parameters[PROMOTER_ID] = it.toString() }

        // A missing, zero or negative page size falls back to DEFAULT_PAGE_SIZE. For example,
        // pageSize(0) sends size=20 and pageSize(50) sends size=50. The smart cast to Int works
        // because pageSize is a val.
        if ((pageSize != null) && (pageSize > 0)) {
            parameters[PAGE_SIZE] = pageSize.toString()
        } else {
            parameters[PAGE_SIZE] = DEFAULT_PAGE_SIZE.toString()
        }

        sortBy?.let { parameters[SORT_BY] = it.value }
        // source is checked with isNotBlank, so a value of only spaces is dropped. The other
        // string filters use isNotEmpty and would send " " as is.
        source?.takeIf { it.isNotBlank() }?.let { parameters[SOURCE] = it }
        resource?.takeIf { it.isNotEmpty() }?.let { parameters[RESOURCE] = it }
        // startDate is formatted here with sdfAPI in UTC, like endDate, e.g.
        // "2024-03-01T18:30:00Z".
        startDate?.let { parameters[START_DATE] = sdfAPI.format(it) }
        stateCode?.takeIf { it.isNotEmpty() }?.let { parameters[STATE_CODE] = it }
        // An explicit locale always wins. Otherwise the market, which may be null, is passed to
        // the mapper as a one-element list, and the mapper's result is used. Either way, the
        // locale key is always written.
        parameters[LOCALE] = locale ?: localeMapper.fromTMMarketDomain(listOf(market))
        venueIds?.takeIf { it.isNotEmpty() }?.let { parameters[VENUE_ID] = it.joinToString(",") }
        excludes?.takeIf { it.isNotEmpty() }?.let { parameters[EXCLUDES] = it.joinToString(",") }
        // These three values are fixed and added on every call, after all filters. No Builder
        // setting changes or removes them.
        parameters[VIEW] = "internal"
        parameters[EXTENSIONS] = "ticketmaster"
        parameters[CLIENT_VISIBILITY] = "tmol,harrypotter"
        return parameters
    }

    /**
     * Each constant's value is sent unchanged as the sort parameter. For example, DATE_ASC gives
     * sort=date,asc.
     */
    enum class SortBy(val value: String) {
        NAME_ASC("name,asc"),
        NAME_DESC("name,desc"),
        DATE_ASC("date,asc"),
        DATE_DESC("date,desc"),
        RELEVANCE_ASC("relevance,asc"),
        RELEVANCE_DESC("relevance,desc"),
        DISTANCE_ASC("distance,asc"),
        NAME_DATE_ASC("name,date,asc"),
        NAME_DATE_DESC("name,date,desc"),
        DATE_NAME_ASC("date,name,asc"),
        DATE_NAME_DESC("date,name,desc"),
        ONSALE_START_DATE_ASC("onsaleStartDate,asc")
    }

    /**
     * The Source overload of Builder.source stores only value, so the query keeps a plain string
     * and cannot tell which overload was used.
     */
    enum class Source(val value: String) {
        UNIVERSE("universe"),
        TICKET_WEB("ticketweb"),
        TICKETMASTER("ticketmaster"),
        FRONT_GATE("frontgate"),
        TMR("tmr")
    }

    /**
     * Every field starts as null, meaning "not set", and toMap() then omits it or uses its
     * default. The fields are internal for reading by the query class but have private setters, so
     * only this Builder's methods write them. Each setter returns the same Builder so calls can be
     * chained.
     */
    class Builder() {
        // region builder properties
        internal var entityIds: List<String>? = null
            private set
        internal var attractionIds: List<String>? = null
            private set
        internal var classificationIds: List<String>? = null
            private set
        internal var countryCode: String? = null
            private set
        internal var currentPage: Int? = null
            private set
        internal var location: DiscoveryLocationQuery? = null
            private set
        internal var dmaId: Int? = null
            private set
        internal var endDate: Date? = null
            private set
        internal var eventIds: List<String>? = null
            private set
        internal var keyword: String? = null
            private set
        internal var shouldIncludeTBA: Boolean? = null
            private set
        internal var shouldIncludeTBD: Boolean? = null
            private set
        internal var shouldIncludeTestEvents: Boolean? = null
            private set
        internal var marketId: Int? = null
            private set
        internal var onSaleStartDateTime: Date? = null
            private set
        internal var onSaleEndDateTime: Date? = null
            private set
        internal var onSaleAfterDateTime: Date? = null
            private set
        internal var postalCode: String? = null
            private set
        internal var promoterId: Int? = null
            private set
        internal var pageSize: Int? = null
            private set
        internal var sortBy: SortBy? = null
            private set
        internal var source: String? = null
            private set
        internal var resource: String? = null
            private set
        internal var startDate: Date? = null
            private set
        internal var stateCode: String? = null
            private set
        internal var locale: String? = null
            private set
        internal var market: TMMarketDomain? = null
            private set
        internal var venueIds: List<String>? = null
            private set
        internal var excludes: List<String>? = null
            private set
        // endregion

        /**
         * Creates a builder pre-filled with the values of an existing query.
         */
        constructor(tmDiscoveryQueryBuilder: TMDiscoveryQueryBuilder) : this() {
            // Copies each value from the query's private fields; the nested class may read them.
            // The values come from the query's snapshot, not from its getBuilder() instance, so
            // edits made to that Builder after build() are not carried over. Lists are assigned by
            // reference, not duplicated.
            entityIds = tmDiscoveryQueryBuilder.entityIds
            attractionIds = tmDiscoveryQueryBuilder.attractionIds
            classificationIds = tmDiscoveryQueryBuilder.classificationIds
            countryCode = tmDiscoveryQueryBuilder.countryCode
            currentPage = tmDiscoveryQueryBuilder.currentPage
            location = tmDiscoveryQueryBuilder.location
            dmaId = tmDiscoveryQueryBuilder.dmaId
            endDate = tmDiscoveryQueryBuilder.endDate
            eventIds = tmDiscoveryQueryBuilder.eventIds
            keyword = tmDiscoveryQueryBuilder.keyword
            shouldIncludeTBA = tmDiscoveryQueryBuilder.shouldIncludeTBA
            shouldIncludeTBD = tmDiscoveryQueryBuilder.shouldIncludeTBD
            shouldIncludeTestEvents = tmDiscoveryQueryBuilder.shouldIncludeTestEvents
            marketId = tmDiscoveryQueryBuilder.marketId
            onSaleStartDateTime = tmDiscoveryQueryBuilder.onSaleStartDateTime
            onSaleEndDateTime = tmDiscoveryQueryBuilder.onSaleEndDateTime
            onSaleAfterDateTime = tmDiscoveryQueryBuilder.onSaleAfterDateTime
            postalCode = tmDiscoveryQueryBuilder.postalCode
            promoterId = tmDiscoveryQueryBuilder.promoterId
            pageSize = tmDiscoveryQueryBuilder.pageSize
            sortBy = tmDiscoveryQueryBuilder.sortBy
            source = tmDiscoveryQueryBuilder.source
            resource = tmDiscoveryQueryBuilder.resource
            startDate = tmDiscoveryQueryBuilder.startDate
            stateCode = tmDiscoveryQueryBuilder.stateCode
            locale = tmDiscoveryQueryBuilder.locale
            market = tmDiscoveryQueryBuilder.market
            venueIds = tmDiscoveryQueryBuilder.venueIds
            excludes = tmDiscoveryQueryBuilder.excludes
        }

        // region builder methods
        /**
         * Populate unique identifiers set for filtering results.
         */
        fun entityIds(entityIds: List<String>): Builder = apply { this.entityIds = entityIds }

        /**
         * Populate external attraction identifiers for filtering results.
         */
        fun attractionIds(attractionIds: List<String>): Builder = apply { this.attractionIds = attractionIds }

        /**
         * Populate external venue identifiers for filtering results.
         */
        fun venueIds(venueIds: List<String>): Builder = apply { this.venueIds = venueIds }

        /**
         * Populate unique identifiers for one or more classifications for filtering results.
         */
        fun classificationIds(classificationIds: List<String>): Builder = apply { this.classificationIds = classificationIds }

        /**
         * Populate the countryCode.
         */
        fun countryCode(countryCode: String): Builder = apply { this.countryCode = countryCode }

        /**
         * Populate the current page.
         */
        fun currentPage(currentPage: Int): Builder = apply { this.currentPage = currentPage }

        /**
         * Populate the location fields
         */
        fun location(location: DiscoveryLocationQuery): Builder = apply { this.location = location }

        /**
         * Populate the dma identifier.
         */
        fun dmaId(dmaId: Int): Builder = apply { this.dmaId = dmaId }

        /**
         * Populate the endDate according to the ISO-8601 format.
         */
        fun endDate(endDate: Date): Builder = apply { this.endDate = endDate }

        /**
         * Populate the event identifier.
         */
        fun eventIds(eventIds: List<String>): Builder = apply { this.eventIds = eventIds }

        /**
         * Populate the keyword high-level search.
         */
        fun keyword(keyword: String): Builder = apply { this.keyword = keyword }

        /**
         * Populate this flag to add `includeTBA=yes` to the query.
         */
        fun shouldIncludeTBA(shouldIncludeTBA: Boolean): Builder = apply { this.shouldIncludeTBA = shouldIncludeTBA }

        /**
         * Populate this flag to add `includeTBD=yes` to the query.
         */
        fun shouldIncludeTBD(shouldIncludeTBD: Boolean): Builder = apply { this.shouldIncludeTBD = shouldIncludeTBD }

        /**
         * Populate this flag to add `includeTest=yes` to the query.
         */
        fun shouldIncludeTestEvents(shouldIncludeTestEvents: Boolean): Builder = apply { this.shouldIncludeTestEvents = shouldIncludeTestEvents }

        /**
         * Populate the marketId identifier.
         */
        fun marketId(marketId: Int): Builder = apply { this.marketId = marketId }

        /**
         * Populate the onSaleStartDateTime according to the ISO-8601 format.
         */
        fun onSaleStartDateTime(onSaleStartDateTime: Date): Builder = apply { this.onSaleStartDateTime = onSaleStartDateTime }

        /**
         * Populate the onSaleEndDateTime according to the ISO-8601 format.
         */
        fun onSaleEndDateTime(onSaleEndDateTime: Date): Builder = apply { this.onSaleEndDateTime = onSaleEndDateTime }

        /**
         * Populate the onSaleAfterDateTime, sent as a `yyyy-MM-dd` date.
         */
        fun onSaleAfterDateTime(onSaleAfterDateTime: Date): Builder = apply { this.onSaleAfterDateTime = onSaleAfterDateTime }

        /**
         * Populate the postal code.
         */
        fun postalCode(postalCode: String): Builder = apply { this.postalCode = postalCode }

        /**
         * Populate the promoter identifier.
         */
        fun promoterId(promoterId: Int): Builder = apply { this.promoterId = promoterId }

        /**
         * Populate the pageSize value.
         */
        fun pageSize(pageSize: Int): Builder = apply { this.pageSize = pageSize }

        /**
         * Populate the additional sorting.
         */
        fun sortBy(sortBy: SortBy): Builder = apply { this.sortBy = sortBy }

        /**
         * Populate the additional source enumeration.
         */
        fun source(source: Source): Builder = apply { this.source = source.value }

        /**
         * Populate the additional source text.
         */
        fun source(source: String): Builder = apply { this.source = source }

        /**
         * Populate the additional resource text.
         */
        fun resource(resource: String): Builder = apply { this.resource = resource }

        /**
         * Populate the startDateTime according to the ISO-8601 format.
         */
        fun startDate(startDate: Date): Builder = apply { this.startDate = startDate }

        /**
         * Filters events by U.S. state code. (e.g. CA)
         */
        fun stateCode(stateCode: String): Builder = apply { this.stateCode = stateCode }

        /**
         * Update region to pull events and attractions information in a certain Locale
         * [locale] argument has higher priority than [market] (TMMarketDomain)
         */
        fun locale(locale: String): Builder = apply { this.locale = locale }

        /**
         * Update region to pull events and attractions information in a certain Market.
         * Used to compute the locale when no [locale] is set.
         */
        fun market(market: TMMarketDomain): Builder = apply { this.market = market }
        // endregion

        // region builder methods for excludes
        /**
         * Populate the fields to leave out of the response. Value will be used as `excludes` for query
         */
        @Suppress("UNUSED")
        fun excludes(excludeList: List<String>): Builder = apply { this.excludes = excludeList }
        // endregion

        fun build(): TMDiscoveryQueryBuilder {
            // The query reads all fields during construction, so later setter calls only affect
            // queries built afterwards. The query still keeps this Builder for getBuilder().
            return TMDiscoveryQueryBuilder(builder = this)
        }
    }

    /**
     * Holds the formatting settings and the URL parameter names used as keys in toMap().
     */
    companion object {
        /**
         * The quoted 'Z' is printed as a literal letter and is not a zone offset. It is accurate
         * only because sdfAPI's zone is set to UTC.
         */
        private const val API_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        private const val API_TIME_ZONE = "UTC"
        private const val DATE_FORMAT = "yyyy-MM-dd"
        /**
         * Page size used when none is set or when the value set is not positive.
         */
        private const val DEFAULT_PAGE_SIZE = 20
        // url parameter keys
        const val ATTRACTION_ID = "attractionId"
        const val CLASSIFICATION_ID = "classificationId"
        const val COUNTRY_CODE = "countryCode"
        const val CURRENT_PAGE = "page"
        const val DMA_ID = "dmaId"
        const val END_DATE = "endDateTime"
        /**
         * Same key as ENTITY_ID, so both filters compete for "id" in toMap().
         */
        const val EVENT_ID = "id"
        const val ENTITY_ID = "id"
        const val EXCLUDES = "excludes"
        const val INCLUDE_TBA = "includeTBA"
        const val INCLUDE_TBD = "includeTBD"
        const val INCLUDE_TEST = "includeTest"
        const val KEYWORD = "keyword"
        const val LAT_LONG = "latlong"
        const val LOCALE = "locale"
        const val MARKET_ID = "marketId"
        const val ONSALE_START = "onsaleStartDateTime"
        const val ONSALE_END = "onsaleEndDateTime"
        /**
         * Filled from onSaleAfterDateTime as a date-only value in yyyy-MM-dd form.
         */
        const val ONSALE_AFTER = "onsaleOnAfterStartDate"
        const val POSTAL_CODE = "postalCode"
        const val PROMOTER_ID = "promoterId"
        /**
         * The API's page-size parameter is named "size", and this key is always present in
         * toMap().
         */
        const val PAGE_SIZE = "size"
        const val SORT_BY = "sort"
        const val SOURCE = "source"
        const val RESOURCE = "resource"
        const val START_DATE = "startDateTime"
        const val STATE_CODE = "stateCode"
        const val RADIUS = "radius"
        const val UNIT = "unit"
        const val VENUE_ID = "venueId"
        /**
         * VIEW, EXTENSIONS and CLIENT_VISIBILITY have no Builder setters and are always sent with
         * fixed values.
         */
        const val VIEW = "view"
        const val EXTENSIONS = "extensions"
        const val CLIENT_VISIBILITY = "clientVisibility"
    }
}
