/*
 * Builds the content Uri for the measurement package and caches it in a shared map, so it is
 * parsed once. It also joins a name with the app's package name after a '#'.
 */
package app.runtime;

import android.content.Context;
import android.net.Uri;

import collection.CompactArrayMap;
import collection.CompactMap;

public final class PhenotypeUris {
    public static final CompactArrayMap uriCache = new CompactArrayMap<>();

    /**
     * Synchronized on the class so the check-then-put on the shared cache cannot race and every
     * caller gets the cached Uri.
     */
    public static synchronized Uri getMeasurementUri() {
        Uri uri;
        CompactMap cache = uriCache;
        uri = (Uri) cache.get("com.google.android.gms.measurement");
        if (uri == null) {
            // Uri.encode leaves the letters and dots of this name unchanged.
            uri = Uri.parse("content://com.google.android.gms.phenotype/" + String.valueOf(Uri.encode("com.google.android.gms.measurement")));
            cache.put("com.google.android.gms.measurement", uri);
        }
        return uri;
    }

    public static String qualifyPackageName(Context context, String str) {
        // A name that already holds '#' is rejected. Otherwise the builder is presized to the
        // total length, e.g. "flags" with "com.example.app" gives 5 + 1 + 15 = 21.
        if (!str.contains("#")) {
            String packageName = context.getPackageName();
            int length = str.length();
            int length2 = String.valueOf(packageName).length();
            return com.lansano.otpublishers.headless.Internal.Helper.b_2.a(new StringBuilder(length + 1 + length2), str, "#",
                    packageName);
        }
        throw new IllegalArgumentException("The passed in package cannot already have a subpackage: ".concat(String.valueOf(str)));
    }
}
