/*
 * Callback tagged with an index into the prepared cookie list. When the callback for the last
 * index arrives, it loads the prepared URL into the registration web view. Other indices do
 * nothing, and the boolean result is not checked.
 */
package registration3;

import android.webkit.ValueCallback;

import com.allevan.leapmobile.pelvalia.account.registration.ui.RegistrationFragment;

import kotlin.collections.CollectionsKt;

import net.rentarex.PrepareResult;

public final class RegistrationWebResultCallback implements ValueCallback<Boolean> {
    public final int requestId;
    public final PrepareResult pending;
    public final RegistrationFragment fragment;

    public RegistrationWebResultCallback(int requestId, PrepareResult pending, RegistrationFragment fragment) {
        this.requestId = requestId;
        this.pending = pending;
        this.fragment = fragment;
    }

    @Override
    public final void onReceiveValue(Boolean result) {
        PrepareResult p = this.pending;
        int lastIndex = CollectionsKt.getLastIndex(p.getCookies());
        int index = this.requestId;
        // Example: with three cookies the last index is 2, so only the callback created with 2
        // loads the URL; an empty list gives -1, which only an id of -1 would match.
        if (index == lastIndex) {
            fragment.getBinding().webview.loadUrl(p.getUrl());
        }
    }
}
