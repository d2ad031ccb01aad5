package com.dranotix.tickets.newarchitecture.customtab

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.RemoteException
import android.util.Log
import android.widget.Toast
import com.dranotix.tickets.safetix.CustomTabsConnectionCallback
import com.dranotix.tickets.safetix.CustomTabsEventMonitor
import com.dranotix.tickets.safetix.CustomTabsService
import io.sentry.android.core.d1_2
import y.d_2
import y.e_2
import y.i_2

class CustomTabClient : CustomTabsConnectionCallback {

    private companion object {
        private const val LOG_TAG = "CustomTabClient"
        private const val PACKAGE_NAME = "com.android.chrome"
    }

    private var context: Context? = null
    private var customTabsClient: d_2? = null
    private var customTabsService: CustomTabsService? = null
    private var customTabsSession: i_2? = null

    /**
     * Creates the session on first use and drops it whenever no client is connected, so a session
     * from an earlier connection is never reused.
     */
    private val session: i_2?
        get() {
            val client = customTabsClient
            if (client == null) {
                customTabsSession = null
            } else if (customTabsSession == null) {
                customTabsSession = client.b(CustomTabsEventMonitor())
            }
            return customTabsSession
        }

    fun bind(activity: Activity) {
        Log.i(LOG_TAG, "Binding to activity: ${activity.componentName}")
        context = activity.applicationContext
        // The context is refreshed on every call, but a second service binding is skipped while a
        // client is connected.
        if (customTabsClient != null) {
            return
        }

        customTabsService = CustomTabsService(this)
        d_2.a(activity, customTabsService!!)
    }

    override fun onConnect(client: d_2) {
        Log.i(LOG_TAG, "Connecting to customTabsClient")
        this.customTabsClient = client
        try {
            client.a.R0()
        } catch (exception: RemoteException) {
            // failures of this call are ignored
        }
    }

    override fun onDisconnect() {
        Log.i(LOG_TAG, "Disconnecting from customTabsClient")
        customTabsClient = null
        customTabsSession = null
    }

    fun openCustomTabWithUrl(context: Context, url: String) {
        val customTabsIntent = e_2.c_2(session).a()
        try {
            val uri = Uri.parse(url)
            // Pins the tab to Chrome; if it cannot be launched, the exception is logged and shown
            // to the user as a toast.
            customTabsIntent.a.setPackage(PACKAGE_NAME)
            customTabsIntent.a(context, uri)
        } catch (e: Exception) {
            d1_2.c(LOG_TAG, e.toString())
            Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
        }
    }

    fun unbind(activity: Activity) {
        Log.i(LOG_TAG, "Unbinding from activity: ${activity.componentName}")
        // Without a prior bind, or after an earlier unbind, this returns without touching the
        // activity.
        if (customTabsService == null) {
            return
        }
        activity.unbindService(customTabsService!!)
        customTabsClient = null
        customTabsSession = null
        customTabsService = null
    }
}
