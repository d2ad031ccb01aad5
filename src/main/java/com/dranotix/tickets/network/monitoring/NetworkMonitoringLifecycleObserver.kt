/*
 * Ties network-callback registration to a lifecycle owner. The callback is registered in onCreate
 * and unregistered in onDestroy, so connectivity is tracked only while the owner lives and the two
 * calls stay paired.
 */
package com.dranotix.tickets.network.monitoring

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class NetworkMonitoringLifecycleObserver(
        private val context: Context,
        private val connectivityManager: PresenceSdkConnectivityManager
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        connectivityManager.registerNetworkCallback(context)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        connectivityManager.unRegisterNetworkCallback(context)
    }
}
