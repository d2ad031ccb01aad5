/*
 * Turns a receiver captured at construction and a single call argument into one of eighteen
 * behaviours, selected by kind. Most kinds cast both objects and forward them to a static handler,
 * returning whatever it returns. The rest work inline: running a block against the receiver,
 * placing a placeable, disposing a handle, matching a schedule time, filtering performer cards and
 * showing a toast. Each cast assumes the receiver and argument types match the kind, and a
 * mismatch throws ClassCastException.
 */
package app.dispatch;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import app.consent.ConsentUtils;

import com.allevan.leapmobile.event.data.TimedScheduleItem;
import com.allevan.leapmobile.event.performers.ui.PerformersListItem;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelFragment;
import com.dranotix.authenticationsdk.internal.external.domain.ExternalTokenRefreshWrapper;
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity;
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment;
import com.dranotix.purchase.internal.ui.checkout.CheckoutViewModel;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.tickets.event_tickets.TmxSingleTicketView;
import com.dranotix.tickets.eventlist.AccountSwitchPresenter;
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption;
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesSelectorParams;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.NewContactKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel;
import com.dranotix.tickets.newarchitecture.orders.ui.webview.utils.WebViewUtilsKt;

import java.time.ZonedDateTime;
import java.util.Set;




import x0.i1_2;

import z0.a_2;


public final class SwitchFunction1 implements kotlin.jvm.functions.Function1 {
    public final int kind;
    /**
     * The receiver's type depends on kind; in most branches it is the object acted on and the
     * argument is the input.
     */
    public final Object receiver;

    public SwitchFunction1(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj) {

        int kind = this.kind;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                return NewContactKt.selectCountry((CountriesSelectorParams) receiver, (CountryOption) obj);
            case 1:
                return WebViewUtilsKt.handleInstallmentsResult((kotlin.jvm.functions.Function2) receiver, (ActivityResult) obj);
            case 2:
                // Here the argument is the function and the receiver is its input, so the block
                // runs once against the receiver.
                a_2 lazyItemScope = (a_2) receiver;
                kotlin.jvm.functions.Function1 block = (kotlin.jvm.functions.Function1) obj;
                block.invoke(lazyItemScope);
                return kotlin.Unit.INSTANCE;
            case 3:
                return CheckoutViewModel.updateCartTimer((CheckoutViewModel) receiver, (String) obj);
            case 4:
                i1.r_2 region = (i1.r_2) receiver;
                app.compat.PointerInputChange change = (app.compat.PointerInputChange) obj;
                // change.a() runs only when region.d accepts change.c; kotlin.Unit is returned either
                // way.
                if (region.d(change.c)) {
                    change.a();
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                return PurchaseFragment.onShareRequested((PurchaseFragment) receiver, (String) obj);
            case 6:
                return AccountSwitchPresenter.showBrandLogoLeft((AccountSwitchPresenter) receiver, (Drawable) obj);
            case 7:
                return OrdersScreenKt.dispatchIntent((OrdersViewModel) receiver, (OrdersViewModel.Intent) obj);
            case 8:
                // Roles are swapped in this branch: the argument is the PlacementScope and the
                // receiver is the Placeable, passed with offsets 0 and 0.
                androidx.compose.ui.layout.Placeable.PlacementScope.k((androidx.compose.ui.layout.Placeable.PlacementScope) obj, (androidx.compose.ui.layout.Placeable) receiver, 0, 0);
                return kotlin.Unit.INSTANCE;
            case 9:
                return PrePurchaseDeepLinkFragment.onUnitChanged((PrePurchaseDeepLinkFragment) receiver, (kotlin.Unit) obj);
            case 10:
                ZonedDateTime zonedDateTime = (ZonedDateTime) receiver;
                TimedScheduleItem timedItem = (TimedScheduleItem) obj;
                // A null schedule item throws here before the comparison.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timedItem, "timedItem");
                // ZonedDateTime equality compares the local time, offset and zone, so 10:00Z and
                // 11:00+01:00 are the same instant but still yield false.
                return Boolean.valueOf(kotlin.jvm.internal.Intrinsics.areEqual(timedItem.timeSlot.startsAt, zonedDateTime));
            case 11:
                return ExternalTokenRefreshWrapper.applyNewToken((lc0.s_2) receiver, (String) obj);
            case 12:
                kotlinx.coroutines.DisposableHandle disposable = (kotlinx.coroutines.DisposableHandle) receiver;
                // The argument is ignored; each call disposes the stored handle and returns Unit.
                disposable.dispose();
                return kotlin.Unit.INSTANCE;
            case 13:
                return MFAActivity.onDeviceVerifiedToken((MFAActivity) receiver, (String) obj);
            case 14:
                kotlin.reflect.KProperty<Object>[] properties = ObroRelFragment.delegatedProperties;
                // The toast is shown only when the argument is true; duration 0 is
                // Toast.LENGTH_SHORT.
                if (((Boolean) obj).booleanValue()) {
                    ObroRelFragment obroRelFragment = (ObroRelFragment) receiver;
                    Toast.makeText(
                        obroRelFragment.requireContext(),
                        ConsentUtils.lookupOrDefault(
                            obroRelFragment.getScanConfig(),
                            "ticketing.ticket_scan.screenshot_warning"
                        ),
                        0
                    ).show();
                }
                return kotlin.Unit.INSTANCE;
            case 15:
                Set blockedEventIds = (Set) receiver;
                PerformersListItem item = (PerformersListItem) obj;
                // Items that are not performer cards are treated as excluded.
                PerformersListItem.PerformerCard card = item instanceof PerformersListItem.PerformerCard
                    ? (PerformersListItem.PerformerCard)item
                    : null;
                // A card passes only when its id is absent from the receiver set: with set {7}, a
                // card with id 7 gives false and one with id 8 gives true.
                return card != null ? !blockedEventIds.contains(card.itemId) : false;
            case 16:
                i1_2 owner = (i1_2) receiver;
                w3.o event = (w3.o) obj;
                // The event's a field is handed to the owner's r.b, and Unit is returned.
                owner.r.b(event.a);
                return kotlin.Unit.INSTANCE;
            // Any kind outside 0 to 16, negative included, reaches the barcode MFA handler.
            default:
                return TmxSingleTicketView.onBarcodeMfaResult(
                    (TmxSingleTicketView) receiver,
                    (String) obj
                );
        }
    }
}
