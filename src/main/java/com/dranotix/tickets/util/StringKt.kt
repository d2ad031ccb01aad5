/*
 * String helpers for SHA-256 hashing and Base64 text; JvmName makes Java callers see these helpers
 * as StringKt.
 */
@file:JvmName("StringKt")

package com.dranotix.tickets.util

import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * SHA-256 of the UTF-8 bytes, encoded as URL-safe Base64 with no padding; the 32-byte digest gives
 * 43 characters.
 */
@Throws(NoSuchAlgorithmException::class)
fun String.generateCodeChallenge(): String {
    val bytes = this.toByteArray(Charsets.UTF_8)
    val digest = MessageDigest.getInstance("SHA-256")
    digest.update(bytes)
    return Base64.encodeToString(digest.digest(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}

/**
 * Uses the standard alphabet, so the output can contain "+" and "/", with padding removed.
 */
fun String.toBase64Encoded(): String =
    Base64.encodeToString(this.toByteArray(Charsets.UTF_8), Base64.NO_PADDING or Base64.NO_WRAP)
