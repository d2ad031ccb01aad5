/*
 * Supplies a value on demand from a payload and extra whose types depend on kind. Kind 0 asks the
 * purchase fragment with a string, kind 1 evaluates the web-view lifecycle helper, kind 2 may
 * start a coroutine, and any other kind calls m0_2.f with a list.
 */
package app.purchase;

import androidx.lifecycle.Lifecycle;


import com.dranotix.prepurchase.WebViewFragment;
import com.dranotix.prepurchase.WebViewFragment$setUpWebView$1$2;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import app.ui.compose.c7_2;
import app.ui.compose.d7_2;
import app.ui.compose.x4;

import w70.m0_2;

/**
 * Computes the value chosen by kind.
 */
public final class PurchaseValueProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object payload;
    public final Object extra;

    public PurchaseValueProvider(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return PurchaseFragment.d0((PurchaseFragment) payload, (String) extra);
            case 1:
                return WebViewFragment$setUpWebView$1$2.a((Lifecycle) payload, (WebViewFragment) extra);
            case 2:
                c7_2 state = (c7_2) payload;
                CoroutineScope scope = (CoroutineScope) extra;
                // Launches the partial expansion only when the state accepts it.
                if (((Boolean) state.d.d.invoke(d7_2.PartiallyExpanded)).booleanValue()) {
                    // With a null context and start and mask 3, the coroutine runs in the scope's
                    // own context with the default start. It is not awaited, and true is returned
                    // whether or not it was launched.
                    kotlinx.coroutines.BuildersKt.launch$default(scope, null, null, new x4(state, null), 3, null);
                    return true;
                }

                return true;
            default:
                return m0_2.f((List) payload, (m0_2) extra);
        }
    }
}
