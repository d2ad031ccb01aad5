/*
 * Builds one process-wide status, callback and connectivity manager, all wired to the same status
 * object. It hands out lifecycle observers that share that one manager.
 */
package com.dranotix.tickets.network.monitoring

import android.content.Context
import android.net.NetworkRequest

internal object TMTicketsNetworkConnectivity {

    @JvmStatic
    private val networkStatus = PresenceSdkNetworkStatus(isConnected = true)

    @JvmStatic
    private val networkCallback = PresenceSdkNetworkCallback(networkStatus)

    @JvmStatic
    private val networkRequest = NetworkRequest.Builder().build()

    val connectivityManager = PresenceSdkConnectivityManager(
        networkStatus,
        networkCallback,
        networkRequest
    )

    fun getNetworkMonitoringLifeCycleObserver(context: Context):
            NetworkMonitoringLifecycleObserver {
        return NetworkMonitoringLifecycleObserver(
            context,
            connectivityManager
        )
    }
}
