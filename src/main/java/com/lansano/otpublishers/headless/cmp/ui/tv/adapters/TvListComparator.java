/*
 * Orders list items with the comparison chosen by the type fixed at construction. One branch
 * compares JSONObjects by their "name" string, and the other delegates
 * TimelineAdapter.TimelineItem sort keys to AppUtils.compareNullable. Each compare casts both
 * arguments to the class its branch expects, so a list holding the other kind throws
 * ClassCastException.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineAdapter;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import java.util.Comparator;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import app.util4.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class TvListComparator implements Comparator {
    // 0: JSON objects by lowercase "name"; otherwise timeline items by sort key
    public final int type;

    public TvListComparator(int i) {
        this.type = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                JSONObject jSONObject = (JSONObject) obj;
                JSONObject jSONObject2 = (JSONObject) obj2;
                Intrinsics.checkNotNullParameter(jSONObject, "firstObj");
                Intrinsics.checkNotNullParameter(jSONObject2, "secondObj");
                // When only the second object lacks "name", it counts as "" and sorts first:
                // "beta" against "" gives a positive result. When the first lacks it, the second
                // is never read, str stays "", and the method returns 0.
                String str = "";
                String lowerCase;
                try {
                    String string = jSONObject.getString("name");
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // Locale.ROOT keeps lowercasing independent of the device language, so the
                    // ordering is the same on every device.
                    lowerCase = string.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    try {
                        String string2 = jSONObject2.getString("name");
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        str = string2.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    } catch (JSONException e) {
                        OTLogger.h("TVSdkList", "error while sorting VL json object lists,err : " + e);
                    }
                } catch (JSONException e2) {
                    lowerCase = "";
                    OTLogger.h("TVSdkList", "error while sorting VL json object lists,err : " + e2);
                }
                return lowerCase.compareTo(str);
            default:
                return AppUtils.compareNullable(((TimelineAdapter.TimelineItem) obj).sortKey, ((TimelineAdapter.TimelineItem) obj2).sortKey);
        }
    }
}
