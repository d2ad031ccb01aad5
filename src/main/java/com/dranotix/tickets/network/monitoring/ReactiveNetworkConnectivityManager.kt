package com.dranotix.tickets.network.monitoring

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Reactive network connectivity manager that provides real-time network state updates.
 *
 * This implementation uses [ConnectivityManager.NetworkCallback] to monitor
 * network changes and exposes the state as a [StateFlow]. Unlike
 * [NetworkConnectivityManager], it provides real-time updates
 * when network connectivity changes.
 *
 * ## Usage
 * ```kotlin
 * val networkManager = ReactiveNetworkConnectivityManager(context)
 *
 * // Collect network state changes
 * lifecycleScope.launch {
 *     networkManager.networkState.collect { isAvailable ->
 *         if (isAvailable) {
 *             // Network is available, proceed with API call
 *         } else {
 *             // Network is unavailable, show error or use cached data
 *         }
 *     }
 * }
 * ```
 *
 * @param context Android application context for accessing system services
 */
class ReactiveNetworkConnectivityManager(context: Context) {

    /**
     * Hard cast throws if the service is missing. It must stay declared above _networkState, whose
     * initializer reads it.
     */
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Seeded with a synchronous check so collectors get a real value before the first callback
     * arrives.
     */
    private val _networkState = MutableStateFlow(isNetworkAvailable())

    /**
     * Observable network state that emits real-time updates.
     *
     * @return [StateFlow]<[Boolean]> carrying a reactive stream of network states.
     */
    val networkState: StateFlow<Boolean> = _networkState.asStateFlow()

    /**
     * Callbacks arrive on a system thread. Setting a StateFlow value is thread-safe, and an equal
     * value does not re-emit.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Capabilities can be null here. That maps to false until onCapabilitiesChanged
            // reports them.
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            _networkState.value = hasInternetAndValidated(networkCapabilities)
        }

        override fun onCapabilitiesChanged(
            network: Network,
            capabilities: NetworkCapabilities,
        ) {
            _networkState.value = hasInternetAndValidated(capabilities)
        }

        override fun onLost(network: Network) {
            // Reports false at once, without checking whether another network qualifies.
            _networkState.value = false
        }
    }

    init {
        // Property initializers and init run in textual order, so this must stay below
        // networkCallback, which would otherwise still be null.
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    private fun hasInternetAndValidated(networkCapabilities: NetworkCapabilities?): Boolean =
        networkCapabilities != null &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

    /**
     * Synchronous check for current network availability.
     * Note: The `networkState` should be preferred for reactive updates.
     *
     * @return `true` if the internet is available and validated; otherwise, `false`.
     */
    fun isNetworkAvailable(): Boolean {
        val activeNetwork = connectivityManager.activeNetwork
        return hasInternetAndValidated(
            connectivityManager.getNetworkCapabilities(activeNetwork),
        )
    }
}
