/*
 * Holds the single mutable connected flag shared between the network callback and its readers.
 */
package com.dranotix.tickets.network.monitoring

internal data class PresenceSdkNetworkStatus(
    var isConnected: Boolean
) {
    override fun toString(): String {
        return "PresenceSdkNetworkStatus(isConnected=$isConnected)"
    }
}
