/*
 * Dispatches a single-argument callback, where kind picks one of eleven actions. These range from
 * drawing a Drawable into a draw scope and trimming a list, through forwarding to view model or
 * fragment handlers, to running one SQL update. Each case casts first and p1 to the types it
 * needs. The whole switch runs inside a try, so any throwable, checked or not, is rethrown
 * unchanged.
 */
package app.ui.callbacks;

import android.graphics.drawable.Drawable;

import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction$User$TappedMyInterests;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleListViewModel;
import com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginAction;
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginFragment;
import com.dranotix.discoveryapi.utils.SingleLiveDataValue;
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment;
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.tickets.common.TmxNotificationInfoView;
import com.dranotix.tickets.event_tickets.EventTicketsListView;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;

import app.dispatch4.DispatchAction;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import androidx.compose.runtime.State;

public final class SwitchLambdaU0 implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object first;

    public SwitchLambdaU0(Object first, int kind) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final Object invoke(Object p1) {
        try {
            switch (this.kind) {
                case 0:
                    Drawable drawable = (Drawable) this.first;
                    androidx.compose.ui.graphics.drawscope.DrawScope drawScope = (androidx.compose.ui.graphics.drawscope.DrawScope) p1;
                    n2.x_2 canvas = drawScope.o1().a();
                    // The size is packed into a long: width bits high, height bits low
                    drawable.setBounds(0, 0, (int) Float.intBitsToFloat((int) (drawScope.e() >> 32)), (int) Float.intBitsToFloat((int) (drawScope.e() & 4294967295L)));
                    drawable.draw(n2.c_2.a(canvas));
                    return kotlin.Unit.INSTANCE;
                case 1:
                    Collection items = (Collection) this.first;
                    // retainAll changes p1, keeping only the elements also in first, and returns
                    // true only if something was removed. An unmodifiable list throws.
                    return Boolean.valueOf(((List) p1).retainAll(items));
                case 2:
                    return PurchaseViewModel.invokeDidViewItem((PurchaseViewModel) this.first, (Map) p1);
                case 3:
                    ((DispatchAction) this.first).invoke();
                    return kotlin.Unit.INSTANCE;
                case 4:
                    return OrdersScreenKt.calculateContentOffset((State) this.first, (k4.c_2) p1);
                case 5:
                    GarviVexLoginFragment fragment = (GarviVexLoginFragment) this.first;
                    String input = (String) p1;
                    GarviVexLoginFragment.Companion companion = GarviVexLoginFragment.Companion;
                    // A null input throws here, before anything reaches the store.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(input, "input");
                    fragment.getViewModel().store.dispatch(new GarviVexLoginAction.EmailUpdated(input));
                    return kotlin.Unit.INSTANCE;
                case 6:
                    return PrePurchaseBaseFragment.handleErrorDialogRequest((PrePurchaseBaseFragment) this.first, (kotlin.Pair) p1);
                case 7:
                    return PrePurchaseDeepLinkFragment.onUrlValueChanged((PrePurchaseDeepLinkFragment) this.first, (SingleLiveDataValue) p1);
                case 8:
                    ((ScheduleListViewModel) this.first).stateHolder.dispatch(new ScheduleAction$User$TappedMyInterests(((Boolean) p1).booleanValue()));
                    return kotlin.Unit.INSTANCE;
                case 9:
                    String str = (String) this.first;
                    androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) p1;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                    // Sets the row whose id matches first to state 5 and sets stop_reason from its
                    // prior state: 1 if that state was 1, otherwise -256.
                    androidx.sqlite.SQLiteStatement statement = connection.prepare("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?");
                    int changes;
                    try {
                        statement.bindText(1, str);
                        statement.step();
                        // The total changed-row count is read before the finally block closes the
                        // statement, and the boxed int is the result of this case.
                        changes = androidx.room.util.SQLiteConnectionUtil.getTotalChangedRows(connection);
                    } finally {
                        // Closing in finally releases the prepared statement even when binding or
                        // stepping throws.
                        statement.close();
                    }
                    return changes;
                default:
                    // Every kind outside 0 to 9 lands here and treats first as an
                    // EventTicketsListView.
                    return EventTicketsListView.afterRetryAction((EventTicketsListView) this.first, (TmxNotificationInfoView.NotificationInfoState) p1);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast does nothing at runtime, so the caught throwable propagates as itself
        // rather than wrapped.
        throw (T) thrown;
    }
}
