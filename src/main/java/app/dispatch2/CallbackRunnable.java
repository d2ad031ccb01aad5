/*
 * One Runnable type covers many deferred tasks: action picks the branch and fixes the runtime type
 * of target, so each target and action pair must be built together. The branches do the following:
 * focus a search field and raise the keyboard, move focus or refresh lists in TV fragments, mark a
 * view important for accessibility, dispatch back from a web-view fragment, run a close-panel
 * script, flush monitoring, or let a media loading period continue.
 */
package app.dispatch2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.search.SearchView;
import com.allevan.leapmobile.lorroren.webview.ui.BaseWebViewFragment;
import com.lansano.otpublishers.headless.UI.TVUI.fragments.A0;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.A;
import com.dranotix.foundation.unified.UnifiedWebViewUtil;

import io.sentry.android.core.SystemEventsBreadcrumbsIntegration;

import app.media.source.LoadingPeriod;
import app.media.source.Period;
import app.monitoring.MonitoringHub;
import app.monitoring.MonitoringOptions;
import app.navigation.BackDispatcher;
import app.reflection.PropertyRef;
import kotlin.jvm.internal.Intrinsics;
import app.views.InsetsController;
import app.views.ViewUtils;

public final class CallbackRunnable implements Runnable {
    public final int action;
    public final Object target;

    public CallbackRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                SearchView searchView = (SearchView) target;
                View editText = searchView.w;
                // Event type 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED, and it is sent only when
                // focus was actually taken.
                if (editText.requestFocus()) {
                    editText.sendAccessibilityEvent(8);
                }
                // With k0 set, the window insets controller is used to show the IME. Without a
                // controller, or with k0 unset, it falls back to InputMethodManager with
                // SHOW_IMPLICIT (1).
                if (searchView.k0) {
                    InsetsController windowInsetsController =
                            ViewUtils.getInsetsController(editText);
                    if (windowInsetsController != null) {
                        windowInsetsController.impl.showIme();
                        return;
                    }
                }
                ((InputMethodManager) editText.getContext().getSystemService(InputMethodManager.class))
                        .showSoftInput(editText, 1);
                return;
            case 1:
                A0 a0 = (A0) target;
                View layoutChildAt = a0.e.getLayoutManager().q(a0.r0);
                // Nothing happens when the layout manager returns no view.
                if (layoutChildAt != null) {
                    layoutChildAt.requestFocus();
                    layoutChildAt.sendAccessibilityEvent(8);
                    return;
                }
                return;
            case 2:
                com.lansano.otpublishers.headless.UI.TVUI.fragments.j0_2 listFragment =
                        (com.lansano.otpublishers.headless.UI.TVUI.fragments.j0_2) target;
                RecyclerView.Adapter adapter = listFragment.g0;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    // n0 is set only after a successful refresh; without an adapter, both steps
                    // are skipped.
                    listFragment.n0 = 2;
                    return;
                }
                return;
            case 3:
                com.lansano.otpublishers.headless.UI.fragment.u_2 uiFragment =
                        (com.lansano.otpublishers.headless.UI.fragment.u_2) target;
                com.lansano.otpublishers.headless.UI.fragment.u_2.a_2 companion =
                        com.lansano.otpublishers.headless.UI.fragment.u_2.B;
                uiFragment.A().b.h.q(
                        ((com.lansano.otpublishers.headless.UI.viewmodel.c_2) uiFragment.b_5.getValue()).d,
                        true);
                return;
            case 4:
                A cmpFragment = (A) target;
                Intrinsics.checkNotNullParameter(cmpFragment, "this$0");
                // Only clears w0, after confirming the fragment is non-null.
                cmpFragment.w0 = false;
                return;
            case 5:
                com.lansano.otpublishers.headless.cmp.ui.tv.fragments.a0_2 detailFragment =
                        (com.lansano.otpublishers.headless.cmp.ui.tv.fragments.a0_2) target;
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                View backView = detailFragment.i;
                if (backView != null) {
                    // 1 is IMPORTANT_FOR_ACCESSIBILITY_YES. An unset view is treated as an
                    // uninitialized late property and throws instead of being skipped.
                    backView.setImportantForAccessibility(1);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("vlBack");
                    throw null;
                }
            case 6:
                ((AndroidComposeView) target).G();
                return;
            case 7:
                SystemEventsBreadcrumbsIntegration systemEventsBreadcrumbsIntegration = (SystemEventsBreadcrumbsIntegration) target;
                systemEventsBreadcrumbsIntegration.y(systemEventsBreadcrumbsIntegration.c);
                return;
            case 8:
                UnifiedWebViewUtil.runClosePanelJs((WebView) target);
                return;
            case 9:
                BaseWebViewFragment baseWebViewFragment = (BaseWebViewFragment) target;
                PropertyRef<Object>[] delegatedProperties = BaseWebViewFragment.propertyDelegates;
                ComponentActivity activity = baseWebViewFragment.getActivity();
                // Performs the same back dispatch as the click listener, but the fragment's back
                // callback is left enabled here; a detached fragment skips it.
                if (activity != null) {
                    BackDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.dispatchBack();
                        return;
                    }
                    return;
                }
                return;
            case 10:
                // Flushes the current monitoring hub, bounded by the flush timeout taken from the
                // options in target.
                long flushTimeoutMillis = ((MonitoringOptions) target).getFlushTimeoutMillis();
                MonitoringHub.current().flush(flushTimeoutMillis);
                return;
            default:
                LoadingPeriod period = (LoadingPeriod) target;
                // A released period is left alone. Otherwise getClass() checks its callback for
                // null before asking it to continue.
                if (period.released) {
                    return;
                }
                Period.Callback callback = period.callback;
                callback.getClass();
                callback.onContinueRequested(period);
                return;
        }
    }
}
