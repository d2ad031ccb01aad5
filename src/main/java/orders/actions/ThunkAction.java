/*
 * Wraps one of three deferred zero-argument actions, each needing three captured objects: a
 * promotion click, rendering the orders screen with its state, or a top bar tap. The variant fixed
 * at construction selects the action, and each branch casts the three fields to the types it
 * requires.
 */
package orders.actions;

import android.content.Context;

import com.allevan.leapmobile.lorroren.topbar.TopBarButton;
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment;
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.KibaToolbar;
import com.dranotix.tickets.event_tickets.ModuleBase;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel;
import com.dranotix.tickets.newarchitecture.promomodules.ui.PromotionalModule;

import functions.Function0;

public final class ThunkAction implements Function0 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The variant is the second argument, between first and the other two objects.
     */
    public ThunkAction(Object first, int variant, Object second, Object third) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return PromotionalModule.onPromotionClicked((PromotionalModule) this.first, (String) this.second, (ModuleBase) this.third);
            case 1:
                OrdersViewModel.State state = (OrdersViewModel.State) this.first;
                OrdersViewModel ordersViewModel = (OrdersViewModel) this.second;
                // The context stored third is passed first, ahead of the state and the view model.
                return OrdersScreenKt.OrdersScreenWithState((Context) this.third, state, ordersViewModel);
            default:
                TopBarButton.OnTap onTap = (TopBarButton.OnTap) this.first;
                return KibaToolbar.handleTap(onTap, (KibaToolbar) this.second, (ParameterizedFragment) this.third);
        }
    }
}
