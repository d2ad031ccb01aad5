/*
 * Orders two objects by the sort type fixed in the constructor: type 0 compares vendor JSON
 * objects by lower-cased name, and any other value compares them as replay entries.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import java.util.Comparator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class VendorSortComparator implements Comparator {
    public final int $sortType;

    public VendorSortComparator(int i) {
        super();
        this.$sortType = i;
    }

    @Override
    public final int compare(Object object, Object object2) {
        // Type 0 orders vendor JSON objects by name; any other type compares replay entries
        switch (this.$sortType) {
            case 0:
                return VendorSortComparator.compareVendorNames((JSONObject) object, (JSONObject) object2);
            default:
                // A non-zero type casts both arguments, so passing objects of another type throws
                // ClassCastException.
                return VendorSortComparator.compareReplayEntries(object, object2);
        }
    }

    private static int compareReplayEntries(Object object, Object object2) {
        return pq.e_2.n(((io.sentry.android.replay.k_2) object).b, ((io.sentry.android.replay.k_2) object2).b);
    }

    private static int compareVendorNames(JSONObject jSONObject, JSONObject jSONObject2) {
        String firstName = "";
        String secondName = "";
        try {
            // A null object counts as an empty name. getString throws JSONException when "name" is
            // absent; that is caught below, and any name not yet assigned stays an empty string.
            String name = jSONObject != null ? jSONObject.getString("name") : null;
            firstName = (name == null ? "" : name).toLowerCase(Locale.ROOT);
            String otherName = jSONObject2 != null ? jSONObject2.getString("name") : null;
            secondName = (otherName == null ? "" : otherName).toLowerCase(Locale.ROOT);
        } catch (JSONException jSONException2) {
            OTLogger.logError("TVGoogleVendors", "error while sorting VL json object lists,err : " + jSONException2);
        }
        // Names are lower-cased with Locale.ROOT, so case is ignored: "Beta" against "alpha"
        // compares "beta" with "alpha", returns a positive value and puts alpha first.
        return firstName.compareTo(secondName);
    }
}
