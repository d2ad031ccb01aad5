/*
 * Binds to the Chrome Custom Tabs service for an activity, keeps the client handed back through
 * the connection callback, and opens URLs in a tab with a lazily created session. bind starts the
 * connection, onConnect stores the client and warms up the browser, and onDisconnect and unbind
 * clear the client and session. A second bind while a binding is held only refreshes the context,
 * so a single unbind releases the binding.
 */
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
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession

class CustomTabClient : CustomTabsConnectionCallback {

    private companion object {
        private const val LOG_TAG = "CustomTabClient"
        private const val PACKAGE_NAME = "com.android.chrome"
    }

    private var context: Context? = null
    private var customTabsClient: CustomTabsClient? = null
    private var customTabsService: CustomTabsService? = null
    private var customTabsSession: CustomTabsSession? = null

    /**
     * Created from the connected client on first use and then cached; reset to null whenever no
     * client is connected, so a session never outlives its client.
     */
    private val session: CustomTabsSession?
        get() {
            val client = customTabsClient
            if (client == null) {
                customTabsSession = null
            } else if (customTabsSession == null) {
                customTabsSession = client.newSession(CustomTabsEventMonitor())
            }
            return customTabsSession
        }

    fun bind(activity: Activity) {
        Log.i(LOG_TAG, "Binding to activity: ${activity.componentName}")
        context = activity.applicationContext
        // The context is refreshed on every call, but a second service binding is skipped while a
        // service binding is held.
        if (customTabsService != null) {
            return
        }

        customTabsService = CustomTabsService(this)
        CustomTabsClient.bindCustomTabsService(activity, PACKAGE_NAME, customTabsService!!)
    }

    override fun onConnect(client: CustomTabsClient) {
        Log.i(LOG_TAG, "Connecting to customTabsClient")
        this.customTabsClient = client
        try {
            // The client is stored before warmup, so it stays usable even if warmup throws.
            client.warmup(0L)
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
        // With no connected client, session is null and the builder still builds an intent, just
        // without a session.
        val customTabsIntent = CustomTabsIntent.Builder(session).build()
        try {
            val uri = Uri.parse(url)
            // Pins the intent to Chrome; any exception from parsing or launching is logged and
            // shown as a toast instead of propagating.
            customTabsIntent.intent.setPackage(PACKAGE_NAME)
            customTabsIntent.launchUrl(context, uri)
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.toString())
            Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
        }
    }

    fun unbind(activity: Activity) {
        Log.i(LOG_TAG, "Unbinding from activity: ${activity.componentName}")
        if (customTabsService == null) {
            return
        }
        // Unbinds through the given activity; clearing all three fields afterwards lets the next
        // bind create a new service connection.
        activity.unbindService(customTabsService!!)
        customTabsClient = null
        customTabsSession = null
        customTabsService = null
    }
}
