package com.dranotix.purchase.internal.usecase.event

import okhttp3.OkHttpClient
import okhttp3.Request

import timber.log.Timber

object CheckUrlException {

    /**
     * Checks if the given URL returns a 404 using OkHttpClient.
     *
     * @param url The URL to check.
     * @return true if 404, false if not or if an error occurs.
     */
    fun checkUrlFor404WithOkHttp(url: String): Boolean {
        // A new client is built on every call, so no connection pool or settings carry over
        // between checks.
        val client = OkHttpClient()
        // url() throws for a malformed URL here, before the try, so that case is not turned into
        // false.
        val request = Request.Builder()
            .url(url)
            .method("HEAD", null)
            .build()
        return try {
            // execute blocks the calling thread. Only status 404 gives true; any other code, 5xx
            // included, gives false.
            client.newCall(request).execute().use { it.code == 404 }
        } catch (e: Exception) {
            Timber.e("CheckUrlException.checkUrlFor404WithOkHttp exception: $e")
            false
        }
    }

}
