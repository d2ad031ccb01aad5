package ordersui;

import androidx.activity.result.ActivityResult;

import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScaffoldKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel;

import kotlin.jvm.functions.Function1;

public final class OrdersViewModelLambda implements Function1 {
    public final int flagsChanged;
    public final OrdersViewModel viewModel;

    /**
     * flagsChanged is fixed per instance and selects the callback in invoke.
     */
    public OrdersViewModelLambda(final OrdersViewModel value, final int flagsChanged) {
        this.flagsChanged = flagsChanged;
        this.viewModel = value;
    }

    /**
     * @param arg0 the activity result or the query text, depending on the kind
     * @return the result of the dispatched call
     */
    @Override
    public Object invoke(final Object arg0) {

        // The argument's type follows the kind: 0 expects an ActivityResult and any other value a
        // String. A mismatch throws ClassCastException.
        switch (flagsChanged) {
            case 0: return OrdersScaffoldKt.onRefreshResult(viewModel, (ActivityResult) arg0);
            default: return OrdersScreenKt.onQueryChanged(viewModel, (String) arg0);

            }
        }
    }
