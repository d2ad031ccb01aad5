/*
 * Bundles eight one-argument callbacks behind one class. The constructor keeps a captured target
 * and a variant number, and invoke casts the target and the argument according to the variant.
 * Variants 1 to 5 and the last branch pass both values to static methods elsewhere and return
 * their result, while variants 0 and 6 work in place and return Unit. Any variant above 6 falls
 * through to the last branch.
 */
package handlers;

import com.dranotix.discoveryapi.enums.TMMarketDomain;
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment;
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.purchase.internal.util.Event;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.WayfinderOverlayScreenKt;
import com.dranotix.tickets.util.CommonUtils;

import app.session.JobHolder;

import java.lang.ref.WeakReference;

import q1.j1_2;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackLambda implements Function1 {
    public final int variant;
    public final Object target;

    public CallbackLambda(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ((AnimationTracker) ((MoreInfoThirdCallbackAlt) obj2).trackerProvider.invoke()).track(new g4.g_2(obj, "animateContentSize"));
                return unit;
            case 1:
                return CheckoutFragment.E((CheckoutFragment) obj2, (Event) obj);
            case 2:
                return PurchaseViewModel.q((PurchaseViewModel) obj2, (String) obj);
            case 3:
                return OrdersScreenKt.N((j1_2) obj2, (androidx.compose.ui.unit.IntSize) obj);
            case 4:
                return WayfinderOverlayScreenKt.f((MutableState) obj2, (Integer) obj);
            case 5:
                return PrePurchaseDeepLinkFragment.F((PrePurchaseDeepLinkFragment) obj2, (TMMarketDomain) obj);
            case 6:
                ((JobHolder) obj2).firstJob = null;
                return unit;
            default:
                return CommonUtils.b(obj2, (WeakReference) obj);
        }
    }
}
