/*
 * Helpers that keep a host-to-paths table of supported URLs and test URIs against it, build
 * JavaScript call strings that carry member and location data as JSON, hold a few mutable flags
 * and strings, and turn coordinates into geohash strings. Everything lives in one object, so the
 * table and the mutable fields are shared by every caller in the process.
 * createSupportedUrlMatcher must run before doesUrlContainHandledPath, because the latter only
 * reads the table the former fills.
 */
package com.dranotix.prepurchase.util

import android.content.UriMatcher
import android.net.Uri
import android.util.Log

import androidx.collection.ArrayMap

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.mobile.discovery.data.Coordinates
import com.dranotix.mobile.discovery.data.FavoriteState
import com.dranotix.mobile.discovery.data.SupportedUrl

import java.net.URL

object DiscoveryUtils {
    private var isSwitchingCountry = false
    private var TM_EXTRA_URL = "TM_EXTRA_URL"
    var supportedUriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    var homeUrl = ""
    var defaultDiscoveryHomeUrl = "https://www.events.example/?f_appview=true&f_appview_version=1&lang=en-us"
    private const val DEVICE_TYPE = "ANDROID"
    var domain = ""
    /**
     * Maps each host to the set of path patterns accepted for it. It is filled only by
     * createSupportedUrlMatcher and read only by doesUrlContainHandledPath.
     */
    private val supportedMap = HashMap<String, HashSet<String>>()

    fun createSupportedUrlMatcher(supportedUrls: List<SupportedUrl>) {
        if (supportedUrls.isNotEmpty()) {
            // Each host in an entry gets all of that entry's paths. Repeated calls or duplicate
            // hosts merge into the existing set, so paths are never removed. The flatMap result is
            // discarded because it runs only for its side effects.
            supportedUrls.flatMap { supportedUrl ->
                supportedUrl.host.map { supportedHost ->
                    supportedMap.computeIfAbsent(supportedHost) { HashSet() }
                            .addAll(supportedUrl.paths)
                }
            }
        }
    }

    fun doesUrlContainHandledPath(uri: Uri): Boolean {
        val uriHost = uri.host ?: return false
        val uriPath = uri.path ?: return false

        // An unknown host gives an empty set, so the result is false. It is also false when the
        // host or path is null.
        return supportedMap[uriHost].orEmpty().any { path ->
            isPathMatch(uriPath, path)
        }
    }

    fun isLoadingEvent(url: String): Boolean {
        return url.contains("/event/")
    }

    fun isLoadingNonHome(url: String): Boolean {
        return !isLoadingHome(url)
    }

    fun getEventId(url: String): String {
        // Returns everything after the first "/event/", including any later segments or query. If
        // "/event/" is absent, substringAfter returns the whole url.
        return url.substringAfter("/event/")
    }

    fun getArrayMapFromJsString(json: String): ArrayMap<String, String> {
        // The anonymous TypeToken subclass keeps the generic arguments at runtime, so Gson builds
        // an ArrayMap<String, String> rather than a default map type.
        val myMap = object : TypeToken<ArrayMap<String, String>>() {}.type
        return Gson().fromJson(json, myMap)
    }

    fun getFavoriteJsString(favoriteState: FavoriteState): String {
        val favoriteEventString = Gson().toJson(favoriteState)
        // The JSON is passed as a single-quoted string argument, so the page receives text that it
        // must parse itself.
        return "appviewUserClickedFav('$favoriteEventString')"
    }

    fun getMemberValuesString(memberInfo: MemberInfo): String {
        return "email=${memberInfo.email};" +
                "firstName=${memberInfo.firstName};" +
                "lastName=${memberInfo.lastName};" +
                "memberID=${memberInfo.memberId};" +
                "hmacID=${memberInfo.hmacId};" +
                "countryCode=${memberInfo.countryCode};"
    }

    fun getMemberJsFunctionString(
            email: String,
            firstName: String,
            lastName: String,
            memberId: String,
            hmacId: String,
            accessToken: String,
            deviceId: String,
            countryCode: String
    ): String {
        return getMemberMap(
                email, firstName, lastName,
                memberId, hmacId, accessToken, deviceId, countryCode
        )
                .run {
                    // The map gains a fixed deviceType of ANDROID, and keys use the memberID and
                    // hmacID spelling also used by getMemberValuesString.
                    val memberString = Gson().toJson(this)
                    "appviewDidSignIn('$memberString')"
                }
    }

    fun getMemberMap(
            email: String,
            firstName: String,
            lastName: String,
            memberId: String,
            hmacId: String,
            accessToken: String,
            deviceId: String,
            countryCode: String
    ): Map<String, String> {
        return mapOf(
                "email" to email,
                "firstName" to firstName,
                "lastName" to lastName,
                "memberID" to memberId,
                "hmacID" to hmacId,
                "accessToken" to accessToken,
                "deviceId" to deviceId,
                "deviceType" to DEVICE_TYPE,
                "countryCode" to countryCode
        )
    }

    fun getLocationValuesString(coordinates: Coordinates): String {
        return "latitude=${coordinates.latitude};" +
                "longitude=${coordinates.longitude};"
    }

    fun getLocationJsString(latitude: Double, longitude: Double): String {
        return getLocationMap(latitude, longitude).run {
            // mapOf keeps insertion order, so Gson writes latitude before longitude as JSON
            // numbers, for example {"latitude":1.5,"longitude":-0.25}.
            val locationString = Gson().toJson(this)
            "appviewLocationDidChange('$locationString')"
        }
    }

    fun getLocationDeniedJsString(errorString: String): String {
        // The error text goes to the same page function as the location JSON, but raw and not
        // JSON-encoded.
        return "appviewLocationDidChange('$errorString')"
    }

    private fun getLocationMap(
            latitude: Double,
            longitude: Double
    ): Map<String, Double> {
        return mapOf(
                "latitude" to latitude,
                "longitude" to longitude
        )
    }

    fun isHomePath(uri: Uri): Boolean {
        if (uri.host == null) {
            return false
        }
        val path = uri.path ?: return false
        return path == "/"
    }

    fun isLoadingHome(url: String): Boolean {
        // homeUrl and defaultDiscoveryHomeUrl appear only in this log, and the result depends on
        // isHomePath alone.
        Log.d("Discovery Utils", "This is the discovery Home URL: $homeUrl and the url we want to match: $url This is our default URL: $defaultDiscoveryHomeUrl")
        val uri = Uri.parse(url)
        return isHomePath(uri)
    }

    fun isSwitchingCountry(): Boolean {
        return isSwitchingCountry
    }

    fun setSwitchingCountry(isSwitchingCountry: Boolean) {
        // The parameter shadows the field, so the write goes through the object name.
        DiscoveryUtils.isSwitchingCountry = isSwitchingCountry
    }

    fun doesSupportPath(destinationUrl: URL, supportedRegexPath: String) =
        doesSupportPath(urlPath = destinationUrl.path, supportedRegexPath = supportedRegexPath)

    fun doesSupportPath(urlPath: String, supportedRegexPath: String)  =
        supportedRegexPath.toRegex().matches(urlPath) || urlPath.contains("distil_identify_cookie")

    fun setTM_EXTRA_URL(tmExtraUrl: String) { TM_EXTRA_URL = tmExtraUrl }

    fun getTM_EXTRA_URL(): String { return TM_EXTRA_URL }

    // Paths sharing their first segment match; otherwise every segment must match, "*" matching any
    private fun isPathMatch(
            actualPath: String,
            supportedPath: String
    ): Boolean {
        val actualSplits = actualPath.trim('/').split("/")
        val supportedSplits = supportedPath.trim('/').split("/")
        when {
            actualSplits.isNotEmpty() && supportedSplits.isNotEmpty() &&
                    actualSplits[0] == supportedSplits[0] -> return true
            actualSplits.size != supportedSplits.size -> return false
            else -> {
                actualSplits.zip(supportedSplits).forEach { (actual, supported) ->
                    if (supported != "*" && actual != supported) return false
                }
            }
        }
        return true
    }

    // Splits the items into consecutive lists of chunkSize items
    private fun <T> Iterable<T>.batch(chunkSize: Int): List<List<T>> {
        // Example: 12 items with chunkSize 5 give groups of 5, 5 and 2. groupBy keeps the
        // first-seen key order, so the order of the items is kept.
        return mapIndexed { index, item -> index to item }
                .groupBy { it.first / chunkSize }
                .map { group -> group.value.map { it.second } }
    }

    private fun toInt(bits: BooleanArray): Int {
        var value = 0
        for (i in bits.indices) {
            val bit = bits[i]
            // Infix calls apply left to right, giving (value shl 1) or bit, so the first bit is
            // the most significant. For example, [true,false,true,false,false] gives 20.
            value = value shl 1 or if (bit) 1 else 0
        }
        return value
    }

    private fun getBits(value: Double, low: Double, high: Double, precision: Int): BooleanArray {
        var low = low
        var high = high
        // Each step halves the interval, and a value equal to mid goes to the upper half. Integer
        // division applies, so a count of 6 yields 15 bits. Values outside the range give all true
        // or all false bits.
        return (0 until precision * 5 / 2).map {
            val mid = (low + high) / 2
            if (value >= mid) {
                low = mid
                true
            } else {
                high = mid
                false
            }
        }
                .toBooleanArray()
    }

    @Suppress("SpellCheckingInspection")
    fun encode(latitude: Double, longitude: Double, precision: Int): String {
        // These are the 32 geohash digits, so every 5-bit group indexes within 0 to 31.
        val base32 = charArrayOf(
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'b', 'c', 'd', 'e', 'f', 'g',
                'h', 'j', 'k', 'm', 'n', 'p', 'q', 'r',
                's', 't', 'u', 'v', 'w', 'x', 'y', 'z'
        )
        // Passing precision + 1 gives each axis (5p + 5) / 2 bits, which is never fewer than the
        // half of 5p that the cut needs. For p = 5 that is 15 bits each, 30 interleaved, cut to
        // 25. With precision 0 the result is an empty string.
        val latBits = getBits(latitude, -90.0, 90.0, precision + 1)
        val lngBits = getBits(longitude, -180.0, 180.0, precision + 1)


        // Geohash: longitude and latitude bits are interleaved, longitude first, cut to
        // precision*5 bits, then read five at a time as base-32 digits, giving precision
        // characters.
        return lngBits.zip(latBits)
                .map { listOf(it.first, it.second) }
                .flatten()
                .take(precision * 5)
                .batch(5)
                .map { toInt(it.toBooleanArray()) }
                .map { base32[it] }
                .joinToString(separator = "", transform = Char::toString)
    }
}
