/*
 * Routes one argument to a handler chosen by kind, using a single captured target. Most kinds
 * forward to a static method on the target's class and return whatever it returns. Kinds 0, 4 and
 * 7 do their work inline and return Unit. The constructor takes the target before the kind, the
 * reverse of ActionDispatcher's order.
 */
package app.cardcollection;

import android.view.View;

import analytics.filter.FilterSelection;

import app.errors.ErrorHandler;
import app.ui.callbacks.EventDispatchLambda;

import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity;
import com.dranotix.discoveryapi.enums.TMMarketDomain;
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment;
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel;
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment;
import com.dranotix.purchase.internal.ui.checkout.CheckoutViewModel;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import location2.LocationViewModel;

import n2.p0_2;

public final class CallbackDispatcher implements Function1 {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object target = this.target;

        // Kinds 1, 2, 3, 5 and 6, and every kind above 7, cast target and argument to fixed types.
        // The kind must therefore match what was captured.
        switch (kind) {
            case 0:
                p0_2 brush = (p0_2) target;
                androidx.compose.ui.graphics.drawscope.DrawScope onDrawBehind = (androidx.compose.ui.graphics.drawscope.DrawScope) arg;
                Intrinsics.checkNotNullParameter(onDrawBehind, "$this$onDrawBehind");
                // Draws with the captured brush; the zero and null arguments are passed through as
                // given.
                androidx.compose.ui.graphics.drawscope.DrawScope.W(onDrawBehind, brush, 0L, 0L, 0.0f, null, null, 0, 126);
                return Unit.INSTANCE;
            case 1:
                return CheckoutFragment.F((CheckoutFragment) target, (String) arg);
            case 2:
                return CheckoutViewModel.m((CheckoutViewModel) target, (String) arg);
            case 3:
                return PurchaseFragment.U((PurchaseFragment) target, (Boolean) arg);
            case 4:
                LocationViewModel locationViewModel = (LocationViewModel) target;
                Throwable th = (Throwable) arg;
                // A null throwable is ignored; only a real error reaches the error sink.
                if (th != null) {
                    ErrorHandler.handle(locationViewModel.errorSink, th);
                }
                return Unit.INSTANCE;
            case 5:
                return PrePurchaseBaseFragment.T((PrePurchaseBaseFragment) target, (Unit) arg);
            case 6:
                return MFAActivity.u((MFAActivity) target, (Boolean) arg);
            case 7:
                FilterSelection selection = (FilterSelection) target;
                // The tapped View is only null-checked; its value plays no further part.
                Intrinsics.checkNotNullParameter((View) arg, "it");
                EventDispatchLambda onApply = selection.onApply;
                // With no onApply set, the tap does nothing and the ids are never checked.
                if (onApply != null) {
                    List<String> ids = selection.ids;
                    // ids must be set before any tap while onApply is set. Otherwise this throws
                    // UninitializedPropertyAccessException naming ids.
                    if (ids == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ids");
                        throw null;
                    }
                    onApply.invoke(ids);
                }
                return Unit.INSTANCE;
            default:
                return DeepLinkViewModel.g((DeepLinkViewModel) target, (TMMarketDomain) arg);
        }
    }
}
