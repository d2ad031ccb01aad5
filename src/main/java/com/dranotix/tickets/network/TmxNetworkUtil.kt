/*
 * Holds helpers for building the SDK's Volley request queue and for asking the Koin-provided
 * connectivity manager whether a network is available.
 */
package com.dranotix.tickets.network

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.entry.http.TLSSocketFactory
import com.dranotix.tickets.network.monitoring.NetworkConnectivityManager
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException

@Suppress("SpellCheckingInspection")
object TmxNetworkUtil {

    fun initializeRequestQueue(context: Context): RequestQueue {
        // The queue first uses a HurlStack built with TLSSocketFactory. If creating that stack
        // throws either security exception, a default Volley queue is returned instead. Both
        // branches build from the application context, whatever Context the caller passes.
        return try {
            Volley.newRequestQueue(
                context.applicationContext,
                HurlStack(null, TLSSocketFactory())
            )
        } catch (e: NoSuchAlgorithmException) {
            Volley.newRequestQueue(context.applicationContext)
        } catch (e: KeyManagementException) {
            Volley.newRequestQueue(context.applicationContext)
        }
    }

    @JvmStatic
    fun isDeviceConnected(): Boolean {
        // The manager is looked up from Koin on every call rather than cached.
        val networkConnectivityManager =
            TicketsSdkKoinContext.getKoin().get<NetworkConnectivityManager>()
        return networkConnectivityManager.isNetworkAvailable()
    }
}
