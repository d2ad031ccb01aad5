/*
 * Turns the system's default-network callbacks into a Flow of online states. Each collector of
 * observe registers its own callback, and each callback event re-reads the active network through
 * isOnline. distinctUntilChanged drops repeated values, so collectors see only changes. The
 * callback is unregistered when collection ends.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Whether the device can reach the internet, from the system's connectivity service.
 */
class NetworkMonitor(private val context: Context) {

    /**
     * The current state first, then every change while collected (true: a network with internet
     * access is up).
     */
    fun observe(): Flow<Boolean> = callbackFlow {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        // Without the connectivity service the flow reports offline once and then stays open
        // without emitting again.
        if (connectivityManager == null) {
            trySend(false)
            awaitClose { }
            return@callbackFlow
        }
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(isOnline(connectivityManager))
            }

            override fun onLost(network: Network) {
                trySend(isOnline(connectivityManager))
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                trySend(isOnline(connectivityManager))
            }
        }
        // The current state is sent before registering, so a collector gets a first value even if
        // no callback fires.
        trySend(isOnline(connectivityManager))
        connectivityManager.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    /**
     * Online means an active network exists and it advertises NET_CAPABILITY_INTERNET. Either
     * lookup returning null counts as offline.
     */
    private fun isOnline(connectivityManager: ConnectivityManager): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
