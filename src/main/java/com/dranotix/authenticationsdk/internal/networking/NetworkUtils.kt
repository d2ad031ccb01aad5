package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import android.net.ConnectivityManager

/**
 * Object to provide Network specific helper functions, methods
 *
 */
internal object NetworkUtils
{
    /**
     * Check if internet is connected on device or not
     *
     * @return Boolean if internet is connected or not
     */
    fun isInternetConnected(context: Context): Boolean
    {
        // A missing service and no active network both count as offline. A network that is still
        // connecting counts as online.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        connectivityManager?.run {
            activeNetworkInfo?.run {
                if (isConnectedOrConnecting)
                    return true
            }
        }
        return false
    }
}
