/*
 * Writes cookies into the Android CookieManager for several domains at once. Each public save
 * method builds one cookie string and hands it to saveCookie. That string holds a name, the given
 * value, an expiry one year past the injected calendar, a path and the secure flag. saveCookie
 * sets the string for every domain and counts down a latch on each callback. After the last
 * callback it flushes the store and resumes the caller.
 */
package com.dranotix.purchase.internal.data.cookie.datasource

import android.webkit.CookieManager
import android.webkit.ValueCallback
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class CookieLocalDataSourceImpl(
    private val cookieManager: CookieManager,
    private val calendar: Calendar
) : CookieLocalDataSource {

    /**
     * Formats the expiry in GMT with US-English month names, so the text does not depend on the
     * device locale or time zone; getCookieExpiryTime appends the literal GMT suffix.
     */
    var dateFormat: SimpleDateFormat = SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("GMT") }

    // Suspends until the cookie has been set for every domain, then flushes the cookie store.
    private suspend fun saveCookie(domainList: List<String>, cookieValue: String) {
        // The coroutine resumes only from inside a setCookie callback, so the caller stays
        // suspended until CookieManager has answered for the listed domains.
        suspendCoroutine { continuation ->
            cookieManager.run {
                setAcceptCookie(true)
                val totalDomains = domainList.size
                // One count per domain: with three domains the latch starts at 3, and only the
                // third callback brings it to 0.
                val latch = CountDownLatch(totalDomains)
                domainList.forEach { domain ->
                    setCookie(domain, cookieValue, object : ValueCallback<Boolean> {
                        override fun onReceiveValue(value: Boolean?) {
                            // The count goes down whether value is true, false or null, so a
                            // rejected write still lets the call finish.
                            Timber.e("Setting cookie for $domain with status $value ")
                            latch.countDown()
                            // Only the callback that brings the count to zero flushes and resumes,
                            // so resume runs once per saveCookie call.
                            if (latch.count == 0L) {
                                Timber.e("Flushing cookies")
                                cookieManager.flush()
                                continuation.resume(Unit)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Moves a copy of the injected calendar forward one year, then formats it as the
     * expires attribute.
     */
    private fun getCookieExpiryTime(): String {
        // Cloning leaves the injected Calendar untouched, so repeated calls each add one year to
        // the same base time instead of stacking years.
        val expiry = calendar.clone() as Calendar
        expiry.add(Calendar.YEAR, 1)
        return "expires=${dateFormat.format(expiry.time)} GMT"
    }

    /**
     * Each builder below yields one raw cookie string for setCookie, combining name=value with the
     * shared expiry, a path and secure=1.
     */
    private fun getSORTCBooleanCookie(hasSORTC: Boolean) =
        "hasSORTC=$hasSORTC;${getCookieExpiryTime()};path='/'; secure=1"

    private fun getSOTCBooleanCookie(hasSOTC: Boolean) =
        "hasSOTC=$hasSOTC;${getCookieExpiryTime()};path='/'; secure=1"

    private fun getSOTCCookie(accessToken: String) =
        "SOTC=$accessToken;${getCookieExpiryTime()};path=/; secure=1"

    private fun getMemberIdCookie(memberId: String) =
        "TMUSERID=$memberId;${getCookieExpiryTime()};path='/'; secure=1"

    private fun getEmbedCheckoutCookie(accessToken: String) =
        "tmAccessToken=$accessToken;${getCookieExpiryTime()};path='/'; secure=1"

    private fun getDvtCookie(dvtToken: String) =
        "ma.dvt=$dvtToken; ${getCookieExpiryTime()}; path=/; secure=1"

    /**
     * Each override pairs one builder with saveCookie, so a single call writes one cookie to every
     * listed domain.
     */
    override suspend fun saveMFACookies(domainList: List<String>, deviceVerificationToken: String) {
        saveCookie(domainList, getDvtCookie(deviceVerificationToken))
    }

    override suspend fun saveEmbedMFOLCookies(domainList: List<String>, accessToken: String) {
        saveCookie(domainList, getEmbedCheckoutCookie(accessToken))
    }

    override suspend fun saveAccessTokenCookies(domainList: List<String>, accessToken: String) {
        saveCookie(domainList, getSOTCCookie(accessToken))
    }

    override suspend fun saveMemberIdCookie(domainList: List<String>, memberId: String) {
        saveCookie(domainList, getMemberIdCookie(memberId))
    }

    override suspend fun saveSORTCBooleanCookie(domainList: List<String>, hasSORTC: Boolean) {
        saveCookie(domainList, getSORTCBooleanCookie(hasSORTC))
    }

    override suspend fun saveSOTCBooleanCookie(domainList: List<String>, hasSOTC: Boolean) {
        saveCookie(domainList, getSOTCBooleanCookie(hasSOTC))
    }
}
