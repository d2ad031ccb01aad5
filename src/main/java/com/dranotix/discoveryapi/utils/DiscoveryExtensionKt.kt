/*
 * String helpers for reading Discovery and site URLs: they pull an ID or a path segment out of a
 * URL, classify a URL by the substrings it contains, and test whether text is all digits. The
 * classifiers are plain substring checks, and isAttraction and isVenue call isSearch and isReview
 * to exclude search and review URLs. The major and minor checks parse the URL and test its path
 * prefix and query. getPathValue and getImmediatePathValue both read the text after a marker up to
 * the next slash, but they differ when the string has more than two slashes.
 */
package com.dranotix.discoveryapi.utils

import android.net.Uri
import java.net.URI
import java.net.URL

/*Example : .../app-gateway/discovery-feed/v2/events/vvG1OZ4KUSVj7_Zt3LfNxi2?showCompliantEvents=true
 * After that we need to get ID from URL as vvG1OZ4KUSVj7_Zt3LfNxi2
 */
fun String.getIDFromURL(): String? {
    // The query is cut off first so that a slash inside it is not taken as the last separator;
    // "a/b/xyz?x=1" gives "xyz". With no slash, the default "" leads to null, and a trailing slash
    // also gives null.
    val stringWithoutSeperator =
        this.trim().substringBefore('?').substringAfterLast('/', "")
    return if (stringWithoutSeperator.isNotEmpty()) stringWithoutSeperator else null
}

/*Example : .../app-gateway/discovery-feed/v2/events/vvG1OZ4KUSVj7_Zt3LfNxi2?showCompliantEvents=true
 * After that we need to get ID from URL as vvG1OZ4KUSVj7_Zt3LfNxi2
 * Some cases, there will be "?" in latter part of the url, so need to remove that part for further proceed
 * */
fun String?.extractIDFromParameterURL(): String? {
    val str: String? = this?.trim()
    // Only the trimmed copy is cut at the first '?'. With no '?', the untrimmed original, possibly
    // null, is returned.
    val indice = str?.indexOf("?")
    return if (indice != null && indice != -1)
        str?.substring(0, indice)
    else this
}

fun Long?.valueOrDefault(defaultValue: Long): Long {
    return this ?: defaultValue
}

internal fun String.isEvent(): Boolean {
    return contains("event/")
}

internal fun String.isAttraction(): Boolean {
    return (contains("artist/") || contains("venueartist"))
            && !isSearch() && !isReview()
}

internal fun String.isVenue(): Boolean {
    return contains("venue/")
            && !isSearch() && !isReview()
}


internal fun String.isReview(): Boolean {
    return contains("review")
}

internal fun String.isReviewSuccessful(): Boolean {
    return contains("review/success")
}

internal fun String.isReactTab(): Boolean {
    return contains("#")
}

internal fun String.isSearch(): Boolean {
    return contains("search")
}

internal fun String.getPathValue(path: String): String? {
    val startPoint = indexOf(path)

    if (startPoint == -1) return null

    val endPoint = indexOf('/', startPoint + path.length)

    return if (endPoint != -1) {
        var result = substring(startPoint + path.length, endPoint)
        // With more than two slashes, everything after the last slash replaces the segment, and
        // then any query is stripped: "x/venue/123/info?a=1" with "venue/" gives "info".
        if (this.count { it == '/' } > 2) {
            val pos = lastIndexOf('/')

            if (pos >= 0) {
                result = substring(pos + 1)
            }
        }
        val index = result?.indexOf('?') ?: -1
        if (index >= 0) {
            return result.substring(0, index)
        } else {
            return result
        }
    } else {
        // With no slash after the marker, the rest is returned as it is, query included.
        substring(startPoint + path.length)
    }
}

internal fun String.getImmediatePathValue(path: String): String? {
    val startPoint = indexOf(path)

    if (startPoint == -1) return null

    val endPoint = indexOf('/', startPoint + path.length)

    return if (endPoint != -1) {
        substring(startPoint + path.length, endPoint)
    } else {
        substring(startPoint + path.length)
    }
}

fun String.isMajorUrl(): Boolean {
    val uri = Uri.parse(this)
    uri?.let {
        it.path?.let { path ->
            val query = uri.query ?: ""
            // The URL is major when its path has one of these prefixes or contains /all- or
            // /mehr-, unless the query mentions classificationId.
            return (path.startsWith("/discover/")
                    || path.startsWith("/category")
                    || path.startsWith("/section/")
                    || path.contains("/all-")
                    || path.contains("/mehr-"))
                    && !query.contains("classificationId")
        }
    }
    return false
}

internal fun String.isMinorUrl(): Boolean {
    // java.net.URI throws on malformed input, and nothing here catches it.
    val uri = URI(this)
    uri?.let {
        it.path?.let { path ->
            val query = it.query ?: ""
            // Because && binds tighter than ||, a path ending in /events is minor regardless of
            // the other tests.
            return (path.startsWith("/browse/") || path.startsWith("/discover/"))
                    && (path.contains("-cat") || query.contains("classificationId"))
                    && !path.contains("/all-")
                    || path.endsWith("/events")
        }
    }
    return false
}

fun String.extractPathAfterDomain(): String? {
    try {
        val url = URL(this)
        return url.path.trimStart('/')
    } catch (e: Exception) {
        println("Invalid URL: $this")
    }
    return null
}

/**
 * An empty string is false, since \d+ needs at least one digit.
 */
val String.isNumeric: Boolean
    get() = this.matches("\\d+".toRegex())

/**
 * Function form of isNumeric, as the use cases write it.
 */
@JvmName("isNumericOf")
fun String.isNumeric(): Boolean = isNumeric


fun String.extractSecondToLastPath(): String? {
    return try {
        val url = URL(this)
        val path = url.path
        // Split the path by '/'
        val pathSegments = path.split('/')
        // If there are enough segments, return the second-to-last one
        pathSegments.dropLast(1).lastOrNull()

    } catch (e: Exception) {
        // Handle invalid URLs
        println(e.message)
        null
    }
}
