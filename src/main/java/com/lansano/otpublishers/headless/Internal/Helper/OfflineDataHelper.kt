package com.lansano.otpublishers.headless.Internal.Helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore

/** The SDK's offline settings (in its default store). */
object OfflineDataHelper {
    /** True when the SDK runs on the app's offline data (no downloads of images). */
    @JvmStatic
    fun isOfflineDataEnabled(context: Context?): Boolean = context != null && store(context).getBoolean("OT_ENABLE_OFFLINE_DATA", false)

    /** True when the app set offline images (the logo) for the screens. */
    @JvmStatic
    fun isOfflineLogoSet(context: Context?): Boolean = context != null && store(context).getBoolean("OT_OFFLINE_LOGO_SET", false)

    /** True when the device has a network to download the logo over. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.getNetworkCapabilities(manager.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    private fun store(context: Context) = PreferenceStore(context, Context.MODE_PRIVATE, ".OT_CMP_DEFAULT_USER").b()
}
