/*
 * Opens the Google account binding page in a custom tab, backed by a connection to the browser's
 * custom tabs service. bind starts that connection with this object as the callback, onConnect
 * stores and warms up the client, and getSession lazily builds one session from it. openTab builds
 * the binding URL from the authentication configuration and launches it, and unbind releases the
 * connection and clears the cached state.
 */
package com.dranotix.tickets.safetix

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.RemoteException
import android.util.Log
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.LocaleHelper

class GoogleSignInClient : CustomTabsConnectionCallback {
    private var customTabsClient: CustomTabsClient? = null
    private var customTabsService: CustomTabsService? = null
    private var customTabsSession: CustomTabsSession? = null
    private var context: Context? = null

    // Session is null when customTabsClient is null
    private fun getSession(): CustomTabsSession? {
        if (customTabsClient == null) {
            customTabsSession = null
        } else if (customTabsSession == null) {
            customTabsSession = customTabsClient!!.newSession(CustomTabsEventMonitor())
        }
        return customTabsSession
    }

    fun bind(activity: Activity) {
        Log.i(LOG_TAG, "Binding to activity: " + activity.componentName)
        context = activity.applicationContext
        // bind is skipped while a service binding is held.
        if (customTabsService != null) {
            // already bound, no need to bind again.
            return
        }
        // The service holds this object only weakly, so the caller must keep this instance alive
        // for onConnect to arrive.
        customTabsService = CustomTabsService(this)
        CustomTabsClient.bindCustomTabsService(activity, PACKAGE_NAME, customTabsService!!)
    }

    fun unbind(activity: Activity) {
        Log.i(LOG_TAG, "Unbinding from activity: " + activity.componentName)
        if (customTabsService == null) {
            // No connection was established.
            return
        }
        activity.unbindService(customTabsService!!)
        // Clearing all three lets a later bind start a fresh connection. onDisconnect alone leaves
        // customTabsService set, so bind stays a no-op until unbind runs.
        customTabsClient = null
        customTabsService = null
        customTabsSession = null
    }

    fun openTab(activity: Activity) {
        val authenticationSdk = TicketsSDKSingleton.getTMAuthentication()
        // Does nothing when the SDK has no authentication or no configuration.
        authenticationSdk?.configuration?.let { config ->
            var startBindingURL = config.googleStartBindingURL
            val startBindingDefaultMarket = config.googleStartBindingMarket
            val locale = LocaleHelper.getLocaleForWeb(activity.applicationContext)
            val configManager = ConfigManager.getInstance()

            // Preprod environments use region-specific binding hosts
            if (configManager.isCanada()
                && TicketsSDKSingleton.hostEnvironment === TicketsSDKSingleton.HostEnvironment.US
                && TmxGlobalConstants.environment === TicketsSDKSingleton.SDKEnvironment.Preprod
            ) {
                // Overrides apply only for a US host in Preprod, checked in the order Canada, US,
                // then LN app; otherwise the configured URL is kept.
                startBindingURL =
                    "https://ca.preprod.host.example/start-google-binding"
            } else if (configManager.isUS()
                && TicketsSDKSingleton.hostEnvironment === TicketsSDKSingleton.HostEnvironment.US
                && TmxGlobalConstants.environment === TicketsSDKSingleton.SDKEnvironment.Preprod
            ) {
                startBindingURL =
                    "https://us.preprod.host.example/start-google-binding"
            } else if (CommonUtils.checkIfLnApp(activity)
                && TicketsSDKSingleton.hostEnvironment === TicketsSDKSingleton.HostEnvironment.US
                && TmxGlobalConstants.environment === TicketsSDKSingleton.SDKEnvironment.Preprod
            ) {
                startBindingURL =
                    "https://us2.preprod.host.example/start-google-binding"
            }

            // For example, base B, locale fr-CA and market M give B?locale=fr-CA&market=M,
            // followed by the client platform parameters and then, for this locale, &lang=fr-ca.
            var startBindingUrlWithParams =  startBindingURL.plus("?locale=").plus(locale)
                .plus("&market=").plus(startBindingDefaultMarket)
            //Appending client platform to start binding API
            startBindingUrlWithParams =
                startBindingUrlWithParams.plus("&client_platform=android&appview_version=3.17.4")
            // Both French locales, compared ignoring case, map to the single fr-ca language value.
            if (locale.equals("fr-ca", true)
                || locale.equals("fr-us", true)
            ) {
                startBindingUrlWithParams =
                    startBindingUrlWithParams.plus("&lang=fr-ca")
            }
            // getSession returns null before onConnect; the builder accepts that, and the tab
            // opens without the warmed-up session.
            val builder = CustomTabsIntent.Builder(getSession())
            val customTabsIntent = builder.build()
            try {
                val uri = Uri.parse(startBindingUrlWithParams)
                // With the package pinned, the launch throws if that browser is not installed; the
                // catch turns this into a log line and a toast.
                customTabsIntent.intent.setPackage(PACKAGE_NAME)
                customTabsIntent.launchUrl(activity, uri)
            }catch (ex : Exception){
                Log.e(LOG_TAG,ex.toString())
                Toast.makeText(activity,ex.message,Toast.LENGTH_LONG).show()
            }

        }
    }

    override fun onConnect(client: CustomTabsClient) {
        Log.i(LOG_TAG, "Connecting to customTabsClient")
        this.customTabsClient = client
        try {
            // Flags of 0 request the default warm-up; a RemoteException here only loses the
            // pre-start and is ignored.
            client.warmup(0L)
        } catch (e: RemoteException) {
            // Nothing to do if the remote call fails.
        }
    }

    override fun onDisconnect() {
        Log.i(LOG_TAG, "Disconnecting from customTabsClient")
        // The session belongs to the dropped client, so it is cleared too; getSession recreates it
        // after the next connection.
        customTabsClient = null
        customTabsSession = null
    }

    private companion object {
        private const val LOG_TAG = "GoogleSignInClient"
        private const val PACKAGE_NAME = "com.android.chrome"
    }

}
