/*
 * Holds app and build identifiers and renders them as one semicolon-separated key=value string for
 * the request header. Three values are supplied as lambdas and are invoked on every toString()
 * call, so the rendered text can change between requests without creating a new instance.
 */
package app.meta

import android.os.Build

class AppVersionInfo(
    val appVersion: String,
    val appId: String,
    val contentVersion: () -> Any?,
    val libraryVersion: () -> Any?,
    val projectTag: () -> Any?
) {
    /**
     * Example: appVersion "2.1" and lambdas returning 7, "3.0" and null give "app-version=2.1; …;
     * content-version=7; …; library-version=3.0; project-tag=null".
     */
    override fun toString(): String {
        val v = contentVersion.invoke()
        val d = Build.VERSION.RELEASE
        val lv = libraryVersion.invoke()
        val p = projectTag.invoke()
        return "app-version=$appVersion; app-id=$appId; content-version=$v; platform=android; os-version=$d; library-version=$lv; project-tag=$p"
    }

    /**
     * The lambdas add their own object hashes, not the values they return.
     */
    override fun hashCode(): Int {
        var result = appVersion.hashCode()
        result = result * 31 + appId.hashCode()
        result = result * 31 + contentVersion.hashCode()
        result = result * 31 + Build.VERSION.RELEASE.hashCode()
        result = result * 31 + libraryVersion.hashCode()
        result = result * 31 + projectTag.hashCode()
        return result
    }

    /**
     * The providers are compared as function objects, so two instances whose lambdas return equal
     * values can still be unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if ((other is AppVersionInfo) &&
            other.appVersion == appVersion &&
            other.appId == appId &&
            other.contentVersion == contentVersion &&
            other.libraryVersion == libraryVersion &&
            other.projectTag == projectTag
        ) {
            return true
        }
        return false
    }
}
