/*
 * Provides shared helpers for a web-based discovery screen: URL checks, JavaScript call strings,
 * geohash encoding and small key=value formats. The mutable companion fields domain, homeUrl and
 * supportedUriMatcher are process-wide state. domain must be set before createSupportedUrlMatcher
 * registers paths, and doesUrlContainHandledPath and isLoadingHome then compare incoming URLs
 * against that state. The JavaScript builders serialize values with Gson and wrap the JSON in a
 * single-quoted argument to a named page function.
 */
package com.dranotix.mobile.discovery.util

import android.content.UriMatcher
import android.net.Uri
import android.util.Log
import androidx.collection.ArrayMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dranotix.mobile.discovery.data.Coordinates
import com.dranotix.mobile.discovery.data.FavoriteState
import com.dranotix.mobile.discovery.data.MemberInfo
import com.dranotix.mobile.discovery.data.SupportedUrl
import java.net.URL

class DiscoveryUtils {
    companion object {
        private const val DISCO_SUPPORTED_PATH: Int = 1
        var isSwitchingCountry: Boolean = false

        private const val DEVICE_TYPE = "ANDROID"

        var TM_EXTRA_URL: String = "TM_EXTRA_URL"

        /**
         * Every registered path maps to the same code, DISCO_SUPPORTED_PATH, so a match only tells
         * whether a URI is handled, not which entry matched.
         */
        var supportedUriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        var domain: String = ""

        var homeUrl: String = ""

        var defaultDiscoveryHomeUrl: String = "https://www.discovery-home.example/?f_appview=true&f_appview_version=1&lang=en-us"

        fun createSupportedUrlMatcher(supportedUrls: Array<SupportedUrl>) {
            if (supportedUrls.isEmpty()) return
            for (i in supportedUrls.indices) {
                val supportedUrl = supportedUrls[i]
                for (supportedPath in supportedUrl.paths) {
                    // domain is read as the authority when this call runs, so later changes to
                    // domain leave already added paths untouched. Calling again appends entries
                    // rather than replacing them.
                    supportedUriMatcher.addURI(domain, supportedPath, DISCO_SUPPORTED_PATH)
                }
            }
        }

        fun doesSupportPath(destinationUrl: URL, supportedRegexPath: String): Boolean {
            val path = destinationUrl.path
            return doesSupportPath(path, supportedRegexPath)
        }

        fun doesSupportPath(urlPath: String, supportedRegexPath: String): Boolean {
            val pattern = supportedRegexPath.toRegex()
            // matches requires the whole path to fit the regex: the pattern /event/.* accepts
            // /event/12 but not /x/event/12. Any path containing the cookie marker is accepted
            // regardless of the regex.
            return pattern.matches(urlPath) || urlPath.contains("distil_identify_cookie")
        }

        fun doesUrlContainHandledPath(uri: Uri): Boolean {
            // A URI that misses the matcher still counts as handled if its last segment contains
            // the cookie marker, or if it is the bare root path on the configured domain host.
            return when (supportedUriMatcher.match(uri)) {
                DISCO_SUPPORTED_PATH -> true
                else -> (uri.lastPathSegment?.contains("distil_identify_cookie") == true) ||
                        (uri.path == "/" &&
                                uri.host == domain)
            }
        }

        fun getFavoriteJsString(favoriteState: FavoriteState): String {
            val gson = Gson()
            val favoriteString = gson.toJson(favoriteState)
            // The Gson output is placed inside single quotes, so the page function receives the
            // state as a JSON string argument.
            return "appviewUserClickedFav('$favoriteString')"
        }

        fun getMemberJsFunctionString(email: String, firstName: String, lastName: String, memberId: String, hmacId: String, accessToken: String, deviceId: String, countryCode: String): String {
            val gson = Gson()
            // The map carries nine keys, including the fixed deviceType, and memberId and hmacId
            // are emitted under the keys memberID and hmacID.
            val memberMap = getMemberMap(email, firstName, lastName, memberId, hmacId, accessToken, deviceId, countryCode)
            val memberString = gson.toJson(memberMap)
            return "appviewDidSignIn('$memberString')"
        }

        fun getLocationDeniedJsString(errorString: String): String {
            // Calls the same page function as getLocationJsString, but passes raw text instead of
            // a JSON object.
            return "appviewLocationDidChange('$errorString')"
        }

        fun getLocationJsString(latitude: Double, longitude: Double): String {
            val gson = Gson()
            val locationMap = getLocationMap(latitude, longitude)
            // mapOf keeps insertion order, so (1.5, 2.0) gives
            // appviewLocationDidChange('{"latitude":1.5,"longitude":2.0}').
            val locationString = gson.toJson(locationMap)
            return "appviewLocationDidChange('$locationString')"
        }

        fun getLocationMap(latitude: Double, longitude: Double): Map<String, Double> {
            return mapOf("latitude" to latitude, "longitude" to longitude)
        }

        fun getMemberMap(email: String, firstName: String, lastName: String, memberId: String, hmacId: String, accessToken: String, deviceId: String, countryCode: String): Map<String, String> {
            return mapOf("email" to email, "firstName" to firstName, "lastName" to lastName, "memberID" to memberId, "hmacID" to hmacId, "accessToken" to accessToken, "deviceId" to deviceId, "deviceType" to DEVICE_TYPE, "countryCode" to countryCode)
        }

        fun <T> Iterable<T>.batch(chunkSize: Int): List<List<T>> {
            // Pairs each item with its index and groups by index / chunkSize, so 12 items with
            // chunkSize 5 give lists of 5, 5 and 2. groupBy keeps first-seen key order, so chunks
            // and items stay in input order.
            return this
                    .mapIndexed { index, item -> Pair(index, item) }
                    .groupBy { it.first / chunkSize }
                    .map { entry -> entry.value.map { it.second } }
        }

        /**
         * Bisects [low, high] repeatedly, moving toward value and emitting true whenever value
         * lies in the upper half. It emits precision*5/2 bits, using integer division.
         */
        fun getBits(value: Double, low: Double, high: Double, precision: Int): BooleanArray {
            var high = high
            var low = low
            // For value 45 in [-90, 90]: mid 0 gives true, mid 45 gives true because ties go up,
            // and mid 67.5 gives false.
            return (0..precision * 5 / 2 - 1).map {
                val mid = (low + high) / 2
                if (value >= mid) {
                    low = mid
                    return@map true
                } else {
                    high = mid
                }
                return@map false
            }.toBooleanArray()
        }

        // Packs the bits into an int, first bit most significant.
        fun BooleanArray.toInt(): Int {
            // For [true, false, true], rval goes 1, then 2, then 5.
            var rval = 0
            for (boolean in this) rval = rval shl 1 or (if (boolean) 1 else 0)
            return rval
        }

        // Geohash: interleaves longitude and latitude bits and maps each 5-bit group to a base32 digit.
        fun encode(latitude: Double, longitude: Double, precision: Int): String {
            val base32Digits = charArrayOf(
                    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'b', 'c', 'd', 'e', 'f',
                    'g', 'h', 'j', 'k', 'm', 'n', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z')
            // Pairs are (lat, lon), and flatMap emits longitude first, as geohash requires. The
            // interleaved bits are cut to precision*5, giving precision five-bit digits.
            return getBits(latitude, -90.0, 90.0, precision + 1)
                    .zip(getBits(longitude, -180.0, 180.0, precision + 1))
                    .flatMap { listOf(it.second, it.first) }
                    .take(precision * 5)
                    .let { it.batch(5) }
                    .map { base32Digits[it.toBooleanArray().toInt()] }
                    .let {
                        String(it.toCharArray())
                    }
        }

        fun getArrayMapFromJsString(json: String): ArrayMap<String, String> {
            // The anonymous TypeToken subclass keeps the generic arguments at runtime, so Gson
            // builds an ArrayMap of String to String rather than a raw map.
            val myMap = object : TypeToken<ArrayMap<String, String>>() {}.type
            return Gson().fromJson(json, myMap)
        }

        fun getLocationValuesString(coordinates: Coordinates): String {
            // Produces semicolon-terminated key=value pairs, for example
            // latitude=1.5;longitude=2.0;
            return "latitude=${coordinates.latitude};longitude=${coordinates.longitude};"
        }

        fun getMemberValuesString(memberInfo: MemberInfo): String {
            // Unlike getMemberMap, this string omits accessToken, deviceId and deviceType.
            return "email=${memberInfo.email};firstName=${memberInfo.firstName};lastName=${memberInfo.lastName};memberID=${memberInfo.memberId};hmacID=${memberInfo.hmacId};countryCode=${memberInfo.countryCode};"
        }

        fun isLoadingHome(url: String): Boolean {
            Log.d("Discovery Utils", "This is the discovery Home URL: $homeUrl and the url we want to match: $url This is our default URL: $defaultDiscoveryHomeUrl")
            // The comparison is exact, so a URL that differs only by a trailing slash or by
            // reordered query parameters counts as non-home.
            return url == homeUrl || url == defaultDiscoveryHomeUrl
        }

        fun isLoadingEvent(url: String): Boolean {
            return url.contains("/event/")
        }

        fun isLoadingNonHome(url: String): Boolean {
            return !isLoadingHome(url)
        }

        fun getEventId(url: String): String {
            // Returns everything after the first /event/, query included, so .../event/ABC?x=1
            // gives ABC?x=1. Without /event/, the whole url is returned.
            return url.substringAfter("/event/")
        }
    }
}
