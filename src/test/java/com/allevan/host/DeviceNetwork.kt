package com.allevan.host

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.net.HttpURLConnection
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The network as a connected device has it, which Robolectric lacks: its default network carries
 * no capabilities (the SDK's connectivity check asks for a validated Internet connection), nor the
 * sticky CONNECTIVITY_ACTION broadcast a device's system keeps for the connected network (a receiver
 * registered for it, such as the tickets screen's, hears it at once), and the JDK's HttpURLConnection,
 * which Robolectric's apps send through, refuses PATCH (a device's sends it).
 */
object DeviceNetwork {
    fun connect(context: Context) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        @Suppress("DEPRECATION")
        context.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)
            .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, connectivity.activeNetworkInfo))
        // The JDK keeps its methods in a private static final array (its reference may be compiled
        // in): TRACE, which nothing here sends, gives its place to PATCH.
        HttpURLConnection.getFollowRedirects() // the class is initialized, its array set
        val methods = HttpURLConnection::class.java.getDeclaredField("methods")
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        @Suppress("UNCHECKED_CAST")
        val known = unsafe.getObject(unsafe.staticFieldBase(methods), unsafe.staticFieldOffset(methods)) as Array<String>
        if ("PATCH" !in known) known[known.indexOf("TRACE")] = "PATCH"
    }
}
