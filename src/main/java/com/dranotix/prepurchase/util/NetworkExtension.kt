/*
 * Reports offline when the context is null, there is no active network, its capabilities are
 * unavailable, or it lacks the internet capability.
 */
package com.dranotix.prepurchase.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

internal fun Context?.isNetworkOffline(): Boolean {
    this ?: return true
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivityManager.activeNetwork
    val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
    val isOffline = network == null ||
            networkCapabilities == null ||
            !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    
    return isOffline
}
