/*
 * Result of probing installed browsers: there are none, there are browsers without Custom Tabs
 * support, or these are the supporting ones.
 */
package com.dranotix.tickets.util

import android.content.pm.ResolveInfo

sealed class WebBrowserAppTypes {

    data class CustomTabCompatibleAppsAvailable(val packageNames: List<ResolveInfo>) :
        WebBrowserAppTypes()

    object NoWebBrowserAppsAvailable : WebBrowserAppTypes()

    object NoCustomTabCompatibleAppsAvailable : WebBrowserAppTypes()
}
