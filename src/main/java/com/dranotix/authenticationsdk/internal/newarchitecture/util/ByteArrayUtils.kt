package com.dranotix.authenticationsdk.internal.newarchitecture.util

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

/** Base64 URL-safe → bytes (padding optional). */
internal fun String.fromBase64Url(): ByteArray? =
    try {
        // The URL decoder accepts input with or without '=' padding; characters outside its
        // alphabet, such as '+' or '/', throw and give null.
        Base64.getUrlDecoder().decode(this)
    } catch (_: IllegalArgumentException) {
        null
    }

/**
 * 16 bytes, big-endian: the 8 most significant bytes first, then the 8 least significant.
 */
internal fun UUID.fromUUID(): ByteArray {
    val bb = ByteBuffer.wrap(ByteArray(16))
    bb.putLong(this.mostSignificantBits)
    bb.putLong(this.leastSignificantBits)
    return bb.array()
}

/** SHA-256 of this byte array. */
fun ByteArray.sha256(): ByteArray =
    MessageDigest.getInstance("SHA-256").digest(this)

/** Bytes → Standard Base64 (no padding). */
internal fun ByteArray.toBase64(): String =
    Base64.getEncoder().withoutPadding().encodeToString(this)

/** Bytes → Base64 URL-safe (no padding). */
internal fun ByteArray.toBase64Url(): String =
    Base64.getUrlEncoder().withoutPadding().encodeToString(this)
