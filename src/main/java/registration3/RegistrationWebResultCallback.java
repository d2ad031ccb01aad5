package registration3;

import android.webkit.ValueCallback;

import com.allevan.leapmobile.pelvalia.account.registration.ui.RegistrationFragment;

import location.CollectionUtils;

import net.rentarex.PrepareResult;

/**
 * Only the callback whose index equals the last cookie index loads the URL, so one page load
 * follows a set of cookie calls.
 */
public final class RegistrationWebResultCallback implements ValueCallback {
    public final int requestId;
    public final PrepareResult pending;
    public final RegistrationFragment fragment;

    public RegistrationWebResultCallback(int requestId, PrepareResult pending, RegistrationFragment fragment) {
        this.requestId = requestId;
        this.pending = pending;
        this.fragment = fragment;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        Boolean result = (Boolean) obj;
        RegistrationFragment.RegistrationCompanion companion = RegistrationFragment.Companion;
        PrepareResult p = this.pending;
        int lastIndex = CollectionUtils.lastIndex(p.cookies);
        int index = this.requestId;
        // The Boolean result is not checked; the last index loads the URL whatever the outcome.
        if (index == lastIndex) {
            fragment.requireBinding().webView.loadUrl(p.url);
        }
    }
}
