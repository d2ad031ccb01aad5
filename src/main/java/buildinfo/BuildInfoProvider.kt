package buildinfo

import android.content.Context
import android.os.Build

/**
 * Answers what build the app runs on: the platform's SDK level and the version of the installed
 * app package.
 */
class BuildInfoProvider(private val context: Context) {

    /** The SDK level of the device, as Build.VERSION.SDK_INT. */
    fun sdkVersion(): Int = Build.VERSION.SDK_INT

    /** The versionName of the app package; a missing one reads as "null". */
    fun libraryVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.toString()
}
