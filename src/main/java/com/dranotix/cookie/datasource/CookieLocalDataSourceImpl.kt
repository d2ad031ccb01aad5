/*
 * Writes reCAPTCHA and sign-in cookies into the WebView CookieManager for a list of domains.
 * reCAPTCHA values are read from the reCAPTCHA URL's cookies, kept in a preferences DataStore,
 * then read back and set on each domain. Access-token and device-verification cookies expire one
 * hour after they are built. The two save methods suspend until their tracked setCookie callbacks
 * have fired for every domain and the store has been flushed.
 */
package com.dranotix.cookie.datasource

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.datastore.preferences.core.edit
import com.dranotix.discoveryapi.utils.toGMT
import com.dranotix.thirdparty.CookiePrefsKeys
import com.dranotix.thirdparty.cookieDataStore
import kotlinx.coroutines.flow.first
import timber.log.Timber
import java.util.Calendar
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CookieLocalDataSourceImpl(
        private val context: Context,
        private val cookieManager: CookieManager,
        private val calendar: Calendar
) : CookieLocalDataSource {
    private val dataStore = context.cookieDataStore
    /**
     * Splits a Cookie header on semicolons, trims each pair and returns everything after the first
     * "=" of the first pair starting with key=; "a=1; _GRECAPTCHA=x=y" gives "x=y" for
     * _GRECAPTCHA. Returns null when no pair matches.
     */
    private fun extractCookieValue(cookieString: String, key: String): String? {
        return cookieString.split(";")
                .map { it.trim() }
                .find { it.startsWith("${key}=") }
                ?.substringAfter("=")
    }

    private fun getCookieExpiryTime(): String {
        // Works on a copy of the shared calendar set to the current time, so every cookie
        // expires one hour after it is built.
        val expiry = calendar.clone() as Calendar
        expiry.timeInMillis = System.currentTimeMillis()
        expiry.add(Calendar.HOUR, 1)
        return "expires=${expiry.time.toGMT()}"
    }

    private fun getDvtCookie(dvtToken: String) =
            "ma.dvt=${dvtToken}; ${getCookieExpiryTime()}; path=/; secure=1"

    private fun getHmacIDCookie(hmacID: String) =
            "tm-hmac_id=${hmacID}; ${getCookieExpiryTime()}; path=/; secure=1"

    private fun getLanguageCookie(language: String) = "language=${language}"

    private fun getSOTCCookie(accessToken: String) =
            "SOTC=${accessToken};${getCookieExpiryTime()};path=/; secure=1"

    /**
     * Reads the stored values rather than taking parameters, so a value saved earlier is still
     * applied when the latest read found none; a key never stored is skipped.
     */
    private suspend fun persistGoogleCookiesToDomains(domain: String) {
        val prefs = dataStore.data.first()

        val greCaptchaCookie = prefs[CookiePrefsKeys.GRECAPTCHA]
        val pGrecaptchaCookie = prefs[CookiePrefsKeys.P_GRECAPTCHA]



        greCaptchaCookie?.let { value ->
            cookieManager.setCookie(domain, "_GRECAPTCHA=${value}")
        }
        pGrecaptchaCookie?.let { value ->
            cookieManager.setCookie(domain, "3P_GRECAPTCHA=${value}")
        }
        // Flushes once per domain, so each domain's cookies are written to persistent storage
        // before the next is handled.
        cookieManager.flush()
        Timber.d("CookieLocalDataSourceImpl Persisted Setting ${greCaptchaCookie} to domain: $domain\"")
    }


    /**
     * Cookie acceptance is global, while third-party acceptance is set for this WebView only.
     */
    override fun enableThirdPartyCookies(webView: WebView) {
        cookieManager.acceptThirdPartyCookies(webView)
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, true)
    }

    override suspend fun getGoogleCookies(domainList: List<String>) {

            // A null result becomes an empty string, so both lookups return null and nothing new
            // is stored.
            val currentCookies = cookieManager.getCookie("https://www.google.com/recaptcha").orEmpty()

            val greCaptchaCookie = extractCookieValue(currentCookies, "_GRECAPTCHA")
            val pGrecaptchaCookie = extractCookieValue(currentCookies, "3P_GRECAPTCHA")
            Timber.e("CookieLocalDataSourceImpl Extracting Captcha cookies from https://www.google.com/recaptcha:${greCaptchaCookie}")
            // Only values found are written; a missing one leaves the earlier stored value in
            // place.
            dataStore.edit { prefs ->
                greCaptchaCookie?.let { prefs[CookiePrefsKeys.GRECAPTCHA] = it }
                pGrecaptchaCookie?.let { prefs[CookiePrefsKeys.P_GRECAPTCHA] = it }
            }
            domainList.forEach { domain->
                persistGoogleCookiesToDomains(domain)
            }
        // Also writes the stored values back onto the reCAPTCHA URL itself.
        persistGoogleCookiesToDomains("https://www.google.com/recaptcha")
    }

    override suspend fun saveAccessTokenCookies(
            domainList: List<String>,
            accessToken: String,
            hmacID: String,
            language: String
    ) = suspendCoroutine { continuation ->
        cookieManager.setAcceptCookie(true)
        // Resumes once the SOTC cookie callback has fired for every domain
        val latch = CountDownLatch(domainList.size)
        for (domain in domainList) {
            // The HMAC ID and language cookies have no callback, so the latch counts only the SOTC
            // cookie per domain.
            cookieManager.setCookie(domain, getHmacIDCookie(hmacID), null)
            cookieManager.setCookie(domain, getLanguageCookie(language), null)
            cookieManager.setCookie(domain, getSOTCCookie(accessToken)) {
                Timber.e("Setting cookie for $domain with status $it ")
                latch.countDown()
                // With three domains the latch starts at 3, and the callback that brings it to 0
                // flushes and resumes the caller.
                if (latch.count == 0L) {
                    Timber.e("Flushing cookies")
                    cookieManager.flush()
                    continuation.resume(Unit)
                }
            }

        }
    }

    override suspend fun saveMFACookies(
            domainList: List<String>,
            deviceVerificationToken: String
    ) = suspendCoroutine { continuation ->
        cookieManager.setAcceptCookie(true)
        // Each domain gets one ma.dvt cookie, and its callback is the only one counted.
        val latch = CountDownLatch(domainList.size)
        for (domain in domainList) {
            cookieManager.setCookie(domain, getDvtCookie(deviceVerificationToken)) {
                Timber.e("CookieLocalDataSourceImpl Setting cookie for $domain with status $it ")
                latch.countDown()
                if (latch.count == 0L) {
                    Timber.e("Flusshing cookies")
                    cookieManager.flush()
                    continuation.resume(Unit)
                }
            }

        }
    }


}
