/*
 * Asks the package manager for activities that handle browsable http links. It keeps those whose
 * package also exposes the Custom Tabs service and folds the outcome into a WebBrowserAppTypes
 * value. The browser query runs first, so "no browsers" is kept apart from "browsers, but none
 * with Custom Tabs".
 */
package com.dranotix.tickets.util

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri

// Classifies the installed browsers by whether any of them offers the Custom Tabs service.
fun Context.getInstalledWebBrowserAppTypes(): WebBrowserAppTypes {
    val webBrowserActivities = getWebBrowserActivities()
    if (webBrowserActivities.isEmpty()) {
        return WebBrowserAppTypes.NoWebBrowserAppsAvailable
    }
    val customTabCompatibleWebBrowsers = getPackagesSupportingCustomTabs(webBrowserActivities)
    if (customTabCompatibleWebBrowsers.isEmpty()) {
        return WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable
    }
    return WebBrowserAppTypes.CustomTabCompatibleAppsAvailable(customTabCompatibleWebBrowsers)
}

fun Context.getWebBrowserActivities(): List<ResolveInfo> {
    val activityIntent = Intent()
        .setAction(Intent.ACTION_VIEW)
        .addCategory(Intent.CATEGORY_BROWSABLE)
        .setData(Uri.fromParts("http", "", null))
    return packageManager.queryIntentActivities(activityIntent, 0)
}

fun Context.getPackagesSupportingCustomTabs(activities: List<ResolveInfo>): ArrayList<ResolveInfo> {
    val customTabCompatibleWebBrowserActivities = arrayListOf<ResolveInfo>()
    for (activity in activities) {
        val serviceIntent = Intent()
        serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
        // Pinning the service intent to the activity's package checks only that package. Whole
        // ResolveInfo entries are kept, so if several activities share a supporting package, each
        // of them is added.
        serviceIntent.setPackage(activity.activityInfo.packageName)
        if (packageManager.resolveService(serviceIntent, 0) != null) {
            customTabCompatibleWebBrowserActivities.add(activity)
        }
    }
    return customTabCompatibleWebBrowserActivities
}
