/*
 * Wraps the system ConnectivityManager to register and unregister one shared callback on the
 * default network. It also reports the connected flag, which that callback writes into the shared
 * status object.
 */
package com.dranotix.tickets.network.monitoring

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest

internal class PresenceSdkConnectivityManager(
        private val networkStatus: PresenceSdkNetworkStatus,
        private val networkCallback: PresenceSdkNetworkCallback,
        private val networkRequest: NetworkRequest
) {

    private fun getSystemConnectivityManager(context: Context): ConnectivityManager {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    fun isConnectedToNetwork(): Boolean {
        // Reads the flag the callback writes; it keeps its initial value until the callback first
        // fires.
        return networkStatus.isConnected
    }

    fun registerNetworkCallback(context: Context) {
        // The system service is looked up again on each call from the given context, so register
        // and unregister may use different contexts.
        getSystemConnectivityManager(context).registerDefaultNetworkCallback(networkCallback)
    }

    fun unRegisterNetworkCallback(context: Context) {
        getSystemConnectivityManager(context).unregisterNetworkCallback(networkCallback)
    }
}
