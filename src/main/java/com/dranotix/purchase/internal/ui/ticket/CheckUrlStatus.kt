/*
 * Sends an HTTP HEAD request on the IO dispatcher and returns its status code, or -1 when building
 * the URL, connecting or reading fails.
 */
package com.dranotix.purchase.internal.ui.ticket

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkUrlStatus(url: String): Int {
    return withContext(Dispatchers.IO) {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "HEAD"
            connection.connectTimeout = 20000
            connection.readTimeout = 20000
            try {
                // Reading responseCode sends the request, and the finally block disconnects
                // whether it returns or throws.
                connection.responseCode
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }
}
