/*
 * Ties a default-network callback to a lifecycle: it is registered on each resume and unregistered
 * on each pause, so updates arrive only between those two events.
 */
package com.dranotix.authenticationsdk.internal.networking

import android.net.ConnectivityManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

internal class InternetMonitorLifecycleObserver : DefaultLifecycleObserver {
    /**
     * Both lateinit fields must be set before the first onResume, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var connectivityManager: ConnectivityManager
    lateinit var networkCallback: ConnectivityManager.NetworkCallback

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Timber.d("onResume $owner")
        // register network callback for notifications
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Timber.d("onPause $owner")
        // unregister network callback
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
