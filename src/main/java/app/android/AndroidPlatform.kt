package app.android

import d90.a_2

class AndroidPlatform : a_2() {

    // Android API level read by reflection; null when unavailable or not positive.
    object SdkVersion {
        /**
         * Computed once when SdkVersion is first used; any exception from the lookup becomes null.
         */
        val sdkInt = kotlin.runCatching {
            Class.forName(
                "android.os.Build\$VERSION",
            ).getField("SDK_INT").get(null)?.let { value -> value as? Int }?.takeIf { it > 0 }
        }.getOrNull()
    }
}
