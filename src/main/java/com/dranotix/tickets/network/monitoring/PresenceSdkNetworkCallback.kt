/*
 * Keeps a set of networks that have reported internet capability. After every capability change or
 * loss it writes whether any remain into the shared status object.
 */
package com.dranotix.tickets.network.monitoring

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

internal class PresenceSdkNetworkCallback(private val networkStatus: PresenceSdkNetworkStatus) :
        ConnectivityManager.NetworkCallback() {
    var validNetwork = mutableSetOf<Network>()

    fun checkValidNetworks() {
        // An empty set means disconnected: with two networks tracked and one lost, the flag stays
        // true.
        networkStatus.isConnected = validNetwork.size > 0
    }

    override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)

        // A network that drops the internet capability stays in the set; it leaves only through
        // onLost.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            validNetwork.add(network)
        }
        checkValidNetworks()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        validNetwork.remove(network)
        checkValidNetworks()
    }
}
