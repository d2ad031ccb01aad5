/*
 * Defers one of two composable calls until invoke supplies a Composer and an Integer. The String
 * constructor sets selector 0, for invokeTabContent. The Function0 constructor sets selector 1,
 * for invokeConfirmed, and payload holds the String or the Function0 to match. Both calls receive
 * the boolean and the index, though in a different argument order.
 */
package ordersui;

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step1.ConfirmedKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenTabRowKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TabRowLambda implements Function2 {

    public final int flagsChanged;
    /**
     * Typed Object because it holds the String from the first constructor or the Function0 from
     * the second.
     */
    public final Object payload;
    public final boolean hasOrderListContent;
    public final int index;

    public TabRowLambda(final int index, final String proposed_state, final boolean code_state) {
        this.flagsChanged = 0;
        this.payload = proposed_state;
        this.hasOrderListContent = code_state;
        this.index = index;
    }

    @Override
    public Object invoke(final Object composer, final Object flagsOne) {
        switch (flagsChanged) {
            case 0:
                final String code_state = (String) payload;
                return OrdersScreenTabRowKt.invokeTabContent(code_state, hasOrderListContent, index,
                        (androidx.compose.runtime.Composer) composer, ((Integer) flagsOne).intValue());

            default:
                    final Function0 executorService = (Function0) payload;
                    return ConfirmedKt.invokeConfirmed(hasOrderListContent, index,
                         executorService, (androidx.compose.runtime.Composer) composer,
                                ((Integer) flagsOne).intValue());
        }
    }

    public TabRowLambda(final boolean hasOrderListContent, final Function0 payload, final int index) {
        this.flagsChanged = 1;
        this.hasOrderListContent = hasOrderListContent;
        this.payload = payload;
        this.index = index;
    }
}
