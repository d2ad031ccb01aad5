/*
 * Extension helpers that read the app's version name and URL-encoded label, find the hosting
 * activity behind context wrappers, and show a short toast only while a fragment is attached.
 */
package com.dranotix.tickets.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.dranotix.tickets.util.Log
import java.net.URLEncoder

fun Context.appVersion(): String {
    return try {
        // A null versionName and a missing package both yield an empty string.
        packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        Log.e("ContextExt", "Failed to retrieve app version name. Exception = ${e.message}")
        ""
    }
}

fun Context.appName(): String {
    // The label is URL-encoded as UTF-8, so "My Tickets" becomes "My+Tickets".
    return URLEncoder
        .encode(
            applicationInfo.loadLabel(packageManager).toString(),
            Charsets.UTF_8.name(),
        )
}

fun Context.getActivity(): Activity? {
    // Unwraps ContextWrapper layers recursively until an Activity is found, and returns null when
    // the chain ends without one.
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.getActivity()
        else -> null
    }
}

fun Fragment.showToast(msg: String) {
    // When the fragment is detached the call does nothing.
    if (isAdded && context != null) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
