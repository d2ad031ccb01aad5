/*
 * Receives the Custom Tabs client when the browser service connects, and a signal when it
 * disconnects.
 */
package com.dranotix.authenticationsdk.internal.customtabs

import androidx.browser.customtabs.CustomTabsClient

interface CustomTabsConnectionCallback {
    fun onConnect(client: CustomTabsClient)
    fun onDisconnect()
}
