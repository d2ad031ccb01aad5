/*
 * Runs one of three deferred jobs selected by type, each casting two stored objects to the types
 * that job expects. Type 0 parses a vendor disclosure HTTP response body, builds disclosure data
 * through the TvNavigator and gives it to the vendor list adapter. Type 1 adds a window to a
 * collection and registers a frame metrics listener on it. Any other type feeds a ValueProvider
 * into a ValuePair under the pair's lock, either queuing the provider or adding its value.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Handler;
import android.view.Window;

import app.compat.LogHelper;

import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.ItemListAdapter;

import http.MobileTransferSecondCallback;

import io.sentry.android.core.internal.util.n_2;
import io.sentry.android.core.internal.util.o;

import org.json.JSONObject;

import provider.ValueProvider;

import registry.ValuePair;

import reporting.ReportLevel;

public final class DeferredTaskRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public DeferredTaskRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                MobileTransferSecondCallback vendorDisclosureHttpResponse = (MobileTransferSecondCallback)first;
                TvNavigator navigator = (TvNavigator)second;
                try {
                    // A null body leaves vendorDisclosureState unchanged; only a body that parses
                    // successfully sets it to 1.
                    if (vendorDisclosureHttpResponse.body != null) {
                        // The body is cast to String, so malformed JSON or a non-string body
                        // throws, is logged below, and leaves the state unchanged.
                        JSONObject vendorDisclosureData = new JSONObject((String)vendorDisclosureHttpResponse.body);
                        JSONObject disclosureData = navigator.buildVendorDisclosure(navigator.uiLabels, vendorDisclosureData);
                        ItemListAdapter vendorListAdapter = navigator.vendorListAdapter;
                        // Without an adapter the built data is discarded, but the state still
                        // becomes 1.
                        if (vendorListAdapter != null) {
                            vendorListAdapter.vendorDisclosure = disclosureData;
                        }
                        navigator.vendorDisclosureState = 1;
                    }
                } catch (Exception e) {
                    LogHelper.log("Error while fetching IAB Vendor Disclosure details:  ", e.getMessage(), "TV Vendor");
                }
                break;
            case 1:
                o monitor = (o)first;
                Window window = (Window)second;
                // When add returns false the case ends at once, so the listener is registered only
                // after a successful add.
                if (!monitor.b.add(window)) {
                    break;
                }
                try {
                    // fails when the frame metrics manager is missing
                    monitor.h.getClass();
                    n_2 listener = monitor.i;
                    Handler handler = monitor.d;
                    // With no listener the window stays added but nothing is registered on it.
                    if (listener != null) {
                        window.addOnFrameMetricsAvailableListener(listener, handler);
                    }
                } catch (Throwable th) {
                    // Any Throwable from the lines above is reported at ERROR level and swallowed,
                    // and the window stays in the collection.
                    monitor.c.e(ReportLevel.ERROR, "Failed to add frameMetricsAvailableListener", th);
                }
                break;
            default:
                ValuePair pendingValues = (ValuePair)first;
                ValueProvider valueProvider = (ValueProvider)second;
                // Holding the pair's lock makes the null check and the add a single step for all
                // other code that locks the same pair.
                synchronized (pendingValues) {
                    // While values is null the provider waits in pendingProviders and is not
                    // called; once values exists, the provider is called now and its result is
                    // appended.
                    if (pendingValues.values == null) {
                        pendingValues.pendingProviders.add(valueProvider);
                    } else {
                        pendingValues.values.add(valueProvider.get());
                    }
                }
        }
    }

}
