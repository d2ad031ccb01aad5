/*
 * Adapts the browser's custom tabs service connection to a CustomTabsConnectionCallback, passing
 * the connected client and disconnect events on to it.
 */
package com.dranotix.tickets.safetix

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import java.lang.ref.WeakReference

internal class CustomTabsService(
    customTabsConnectionCallback: CustomTabsConnectionCallback
) :
    CustomTabsServiceConnection() {
    /**
     * Held weakly, so once the callback has been garbage collected both events are silently
     * dropped.
     */
    private var connectionCallback: WeakReference<CustomTabsConnectionCallback>? =
        WeakReference<CustomTabsConnectionCallback>(
            customTabsConnectionCallback
        )

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        connectionCallback?.get()?.onConnect(client)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        connectionCallback?.get()?.onDisconnect()
    }
}
