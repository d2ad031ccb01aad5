package com.dranotix.purchase.internal.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

val domainList = listOf(
    "https://.tickets.example",
    "https://.tickets-ca.example",
    "https://.concerts.example",
    "https://.concerts-ca.example",
    "https://.tickets-au.example",
    "https://.concerts-au.example",
    "https://.tickets-nz.example",
    "https://.concerts-nz.example",
    "https://.tickets-uk.example",
    "https://.tickets-ie.example",
    "https://.tickets-be.example",
    "https://.tickets-cz.example",
    "https://.tickets-dk.example",
    "https://.tickets-de.example",
    "https://.tickets-es.example",
    "https://.tickets-nl.example",
    "https://.tickets-no.example",
    "https://.tickets-at.example",
    "https://.tickets-pl.example",
    "https://.tickets-za.example",
    "https://.tickets-fi.example",
    "https://.tickets-se.example",
    "https://.tickets-ch.example",
    "https://.tickets-ae.example"
)

val internationalSubdomains = setOf(
    "au",
    "nz",
    "mx",
    "uk",
    "ie",
    "be",
    "cz",
    "dk",
    "de",
    "es",
    "nl",
    "no",
    "at",
    "pl",
    "za",
    "fi",
    "se",
    "ch",
    "ae"
)


/**
 * A new instance on every call, because SimpleDateFormat holds mutable state; month names are
 * always English.
 */
fun dateFormatter(): DateFormat = SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.US)

// Set cookies expire time to 1 year.
fun getCookieExpirationTime(): String {
    val expirationDate = Calendar.getInstance()
    expirationDate.add(Calendar.YEAR, 1) // expires in 1 year
    val expireDate = dateFormatter().apply { timeZone = TimeZone.getTimeZone("GMT") }.format(expirationDate.time)
    // The trailing semicolon lets callers place further cookie attributes directly after this
    // string.
    return "expires=$expireDate GMT;"
}

/**
 * Retrieves the HMAC cookie string.
 *
 * @return The HMAC cookie string.
 */
fun getHmacCookie(accessToken: String): String {
    val expirationTime = getCookieExpirationTime()
    // Same shape as the SOTC cookie, except this one also sets the secure attribute.
    return "tm-hmac_id=$accessToken; $expirationTime path=/; secure=1"
}

/**
 * Retrieves the SOTC cookie string.
 *
 * @return The SOTC cookie string.
 */
fun getSotcCookie(accessToken: String): String {
    val expirationTime = getCookieExpirationTime()
    return "SOTC=$accessToken; $expirationTime path=/"
}
