/*
 * Returns the permissions this app's package requests, using the flags-object overload of
 * getPackageInfo on API 33 and later and the int-flag overload below it.
 */
package app.permissions

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import buildinfo.BuildInfoProvider
import core.AppUtils
import logging.logError

@SuppressLint("NewApi")
fun getManifestPermissions(
    buildConfigProvider: BuildInfoProvider,
    context: Context,
): List<String> {
    val permissions =
        if (buildConfigProvider.sdkVersion() >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong()),
            )
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_PERMISSIONS,
            )
        }

    return try {
        // requestedPermissions is null when nothing is requested, which yields an empty list.
        permissions.requestedPermissions?.toList() ?: listOf()
    } catch (e: PackageManager.NameNotFoundException) {
        AppUtils.getApp().logger.logError("Error getting manifest permissions", e)
        listOf()
    }
}
