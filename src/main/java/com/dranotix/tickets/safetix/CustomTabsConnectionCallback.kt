package com.dranotix.tickets.safetix

import androidx.browser.customtabs.CustomTabsClient

/**
 * Implemented by GoogleSignInClient, which keeps the client on connect and clears it on
 * disconnect.
 */
interface CustomTabsConnectionCallback {

    /***
     * Called when the service is connected.
     * @param client a CustomTabsClient
     */
    fun onConnect(client: CustomTabsClient)

    /**
     * Called when the service is disconnected.
     */
    fun onDisconnect()

}
