/*
 * On an accessibility click, reads the privacy URL from the navigator's JSON data and the privacy
 * link label, then opens the URL through openUrl; other actions go to default handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

import com.lansano.otpublishers.headless.cmp.ui.datamodels.MoreInfoThirdCallback;

import org.json.JSONObject;

public final class PrivacyUrlAccessibilityDelegate extends View.AccessibilityDelegate {
    public final TvNavigator navigator;

    public PrivacyUrlAccessibilityDelegate(TvNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public final boolean performAccessibilityAction(View host, final int action, Bundle args) {
        // 16 is AccessibilityNodeInfo.ACTION_CLICK
        if (action == 16) {
            TvNavigator tvNavigator = this.navigator;
            // A null jsonData, or a missing or non-object urls entry, both lead to a null URL.
            JSONObject urls = tvNavigator.jsonData != null ? tvNavigator.jsonData.optJSONObject("urls") : null;
            String url;
            if (urls != null) {
                // optString gives an empty string when the privacy key is absent, so the URL can
                // be null or empty.
                url = urls.optString("privacy");
            } else {
                url = null;
            }

            MoreInfoThirdCallback labels = tvNavigator.uiLabels;
            String desc;
            if (labels != null) {
                // A null uiLabels passes a null description.
                desc = labels.privacyLinkLabel;
            } else {
                desc = null;
            }

            // openUrl is called on every click, even with a null or empty URL.
            tvNavigator.openUrl(url, desc);
            return true;
        } else {
            return super.performAccessibilityAction(host, action, args);
        }
    }
}
