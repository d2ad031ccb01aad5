package com.dranotix.discoveryapi.models

import serialization.SerializedKey

/**
 * Per-country event counts keyed by two-letter country codes in the payload. Every field defaults
 * to 0, so a missing key reads as zero events. total is read from "_total" as sent and is never
 * checked against the per-country sum.
 */
data class UpcomingEventsResponse(
    @SerializedKey("US") val usEventCount: Int = 0,
    @SerializedKey("UK") val ukEventCount: Int = 0,
    @SerializedKey("CA") val caEventCount: Int = 0,
    @SerializedKey("IE") val ieEventCount: Int = 0,
    @SerializedKey("AU") val auEventCount: Int = 0,
    @SerializedKey("NZ") val nzEventCount: Int = 0,
    @SerializedKey("MX") val mxEventCount: Int = 0,
    @SerializedKey("BE") val beEventCount: Int = 0,
    @SerializedKey("CZ") val czEventCount: Int = 0,
    @SerializedKey("DK") val dkEventCount: Int = 0,
    @SerializedKey("DE") val deEventCount: Int = 0,
    @SerializedKey("ES") val esEventCount: Int = 0,
    @SerializedKey("NL") val nlEventCount: Int = 0,
    @SerializedKey("NO") val noEventCount: Int = 0,
    @SerializedKey("AT") val atEventCount: Int = 0,
    @SerializedKey("PL") val plEventCount: Int = 0,
    @SerializedKey("ZA") val zaEventCount: Int = 0,
    @SerializedKey("FI") val fiEventCount: Int = 0,
    @SerializedKey("SE") val seEventCount: Int = 0,
    @SerializedKey("CH") val chEventCount: Int = 0,
    @SerializedKey("AE") val aeEventCount: Int = 0,
    @SerializedKey("_total") val total: Int = 0
)
