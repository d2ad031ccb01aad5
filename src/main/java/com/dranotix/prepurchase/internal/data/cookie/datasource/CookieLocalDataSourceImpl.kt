/*
 * Writes a one-hour cookie with path=/ and secure attributes to each given domain through the
 * WebView CookieManager, and suspends until the writes report back. Each save method counts the
 * setCookie callbacks down with a latch sized to the domain list. When the count reaches zero, it
 * flushes cookies to storage and resumes the caller. Expiry text comes from the injected Calendar,
 * which is changed on every call.
 */
package com.dranotix.prepurchase.internal.data.cookie.datasource

import android.webkit.CookieManager
import com.dranotix.discoveryapi.utils.toGMT
import java.util.Calendar
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

internal class CookieLocalDataSourceImpl(
    val cookieManager: CookieManager,
    private val calendar: Calendar
) : CookieLocalDataSource {

    private fun getCookieExpiryTime(): String {
        // The shared calendar is reset to now so the expiry is always relative to the current time.
        calendar.timeInMillis = System.currentTimeMillis()
        calendar.add(Calendar.HOUR, 1) //Expiry time of 1 hour.
        // If now is 10:15, add(HOUR, 1) moves the calendar to 11:15, and that time is what the
        // expires attribute carries.
        return "expires=" + calendar.time.toGMT()
    }

    private fun getDvtCookie(dvtToken: String): String {
        // Each call builds a fresh expiry, so each domain's cookie counts its hour from when it
        // was built.
        return "ma.dvt=$dvtToken; ${getCookieExpiryTime()}; path=/; secure=1"
    }

    private fun getSOTCCookie(accessToken: String): String {
        return "SOTC=$accessToken;${getCookieExpiryTime()};path=/; secure=1"
    }

    override suspend fun saveAccessTokenCookies(domainList: List<String>, accessToken: String) {
        // The caller stays parked until continuation.resume runs, which can happen after forEach
        // has returned.
        return suspendCoroutine { continuation ->
            cookieManager.setAcceptCookie(true)
            // Nothing awaits this latch; it only serves as a thread-safe counter, so the
            // coroutine's thread never blocks here.
            val count = CountDownLatch(domainList.size)

            domainList.forEach { domain ->
                cookieManager.setCookie(
                    domain,
                    getSOTCCookie(accessToken)
                ) {

                    Timber.d("Setting cookie for $domain with status $it ")
                    count.countDown()
                    // With three domains the third callback flushes and resumes; the status is
                    // only logged, so a failed write still counts down.
                    if (count.count == 0L) {
                        Timber.d("Flusshing cookies")
                        cookieManager.flush()
                        continuation.resume(Unit)
                    }
                }
            }
            // No callback will ever fire for an empty list, so resume right away.
            if (domainList.isEmpty()) continuation.resume(Unit)
        }
    }

    override suspend fun saveMFACookies(
        domainList: List<String>,
        deviceVerificationToken: String
    ) {
        // Same latch-and-resume flow as saveAccessTokenCookies, but it writes the ma.dvt cookie
        // built from the device verification token.
        return suspendCoroutine { continuation ->
            cookieManager.setAcceptCookie(true)
            val count = CountDownLatch(domainList.size)

            domainList.forEach { domain ->
                cookieManager.setCookie(
                    domain,
                    getDvtCookie(deviceVerificationToken)
                ) {

                    Timber.d("Setting cookie for $domain with status $it ")
                    count.countDown()
                    if (count.count == 0L) {
                        Timber.d("Flusshing cookies")
                        cookieManager.flush()
                        continuation.resume(Unit)
                    }
                }
            }
            // No callback will ever fire for an empty list, so resume right away.
            if (domainList.isEmpty()) continuation.resume(Unit)
        }
    }
}
