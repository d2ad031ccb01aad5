package com.dranotix.purchase.internal.ui.ticket;

import android.webkit.ValueCallback;

// Forwards the result of setting a web cookie to the view model's cookie setup.
public final class CookieCallback implements ValueCallback<Boolean> {
    public final String domain;
    public final boolean secure;
    public final PurchaseViewModel viewModel;

    public CookieCallback(PurchaseViewModel viewModel, String domain, boolean secure) {
        this.domain = domain;
        this.secure = secure;
        this.viewModel = viewModel;
    }

    @Override
    public void onReceiveValue(Boolean value) {
        // Hands the result on together with the domain, secure flag and view model captured at
        // construction, so each callback instance reports for exactly one cookie.
        PurchaseViewModel$setupWebCookies$1.onSotcCookieSet(this.domain, this.secure, this.viewModel, value);
    }
}
