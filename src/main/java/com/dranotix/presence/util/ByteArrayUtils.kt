package com.dranotix.presence.util

import java.nio.ByteBuffer
import java.util.Base64

/** Standard Base64 → bytes (padding optional); null when the text is not Base64. */
fun String.fromBase64(): ByteArray? =
    try {
        Base64.getDecoder().decode(this)
    } catch (_: IllegalArgumentException) {
        null
    }

/** Same as [String.fromBase64], called with the text as argument. */
@JvmName("decodeBase64")
fun fromBase64(value: String): ByteArray? = value.fromBase64()

/** Base64 URL-safe → bytes (padding optional); null when the text is not Base64 URL. */
fun String.fromBase64Url(): ByteArray? =
    try {
        Base64.getUrlDecoder().decode(this)
    } catch (_: IllegalArgumentException) {
        null
    }

/** Same as [String.fromBase64Url], called with the text as argument. */
@JvmName("decodeBase64Url")
fun fromBase64Url(value: String): ByteArray? = value.fromBase64Url()

/**
 * Bytes → standard Base64 without padding: the alias under which the authentication SDK stores
 * the device binding key in the key store.
 */
fun ByteArray.toBase64(): String =
    Base64.getEncoder().withoutPadding().encodeToString(this)

/** The 4 bytes of this Int, big-endian (the timestamp the device key signs). */
fun Int.toByteArray(): ByteArray =
    ByteBuffer.allocate(Int.SIZE_BYTES).putInt(this).array()
