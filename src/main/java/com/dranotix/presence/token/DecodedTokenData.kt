package com.dranotix.presence.token

/**
 * The JSON a secure entry token carries once Base64-decoded (CalriVexFragment.decodeToken and
 * the composable's decodeToken read it with Gson, so the JSON names are these property names).
 * Every field may be absent; Gson then leaves it null.
 */
data class DecodedTokenData(
    val barcode: String? = null,
    val entryToken: String? = null,
    val customerKey: String? = null,
    val eventKey: String? = null,
    val devicePublicKey: String? = null,
    val devicePublicKeySignature: String? = null,
    val rotatingToken: Boolean? = null
)
