/*
 * Four one-argument callbacks are chosen by kind. Kind 0 handles a schedule item click by
 * reporting the item's id, kind 2 takes the runnable in second off debouncer.c, and kinds 1 and 3
 * forward p to screen-level functions and return their results. p is not read by kind 2.
 */
package app.lambda2;

import android.content.Context;
import android.view.View;
import android.webkit.WebViewClient;

import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleListItem;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.webview.WebViewScreenKt;

import q1.j1_2;
import androidx.compose.runtime.MutableState;




public final class ViewActionLambda implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final Object first;
    public final Object second;

    public ViewActionLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p) {
        switch (kind) {
            case 0: {
                KClassRef itemHolder = (KClassRef) first;
                ScheduleListItem.ScheduleItem2 item = (ScheduleListItem.ScheduleItem2) second;
                // The clicked View must be non-null, though it is not otherwise used. The listener
                // receives itemId boxed as a Long.
                kotlin.jvm.internal.Intrinsics.checkNotNull((View) p, "it");
                itemHolder.itemIdListener.invoke(Long.valueOf(item.itemId));
                return kotlin.Unit.INSTANCE;
            }

            case 1:
                // p must be an IntSize here, and the function's result becomes the lambda's
                // result.
                return OrdersScreenKt.L(
                        (j1_2) first,
                        (j1_2) second,
                        (androidx.compose.ui.unit.IntSize) p
                );

            case 2: {
                mc0.b_2 debouncer = (mc0.b_2) first;
                c8.i_2 runnable = (c8.i_2) second;
                debouncer.c.removeCallbacks(runnable);
                return kotlin.Unit.INSTANCE;
            }

            // Every kind other than 0, 1 and 2 lands here, with p cast to Context.
            default:
                return WebViewScreenKt.d(
                        (WebViewClient) first,
                        (MutableState) second,
                        (Context) p
                );
        }
    }
}
