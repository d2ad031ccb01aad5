/*
 * Runs one of twelve target-specific actions, chosen by caseId, whenever invoke is called. target
 * is cast to whatever that action needs, and any caseId outside 0 through 10 reaches the default
 * branch. Most cases delegate to a static helper and return its result, while cases 6, 7 and 8
 * invoke a function held by, or being, the target and return kotlin.Unit.
 */
package lambdas;

import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.tickets.TransferSellOrderButtonsModule;
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;
import com.dranotix.tickets.eventlist.EventsViewModel;
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen.PendingTransfersModalKt;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation.TicketPreviewNavigation;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUIKt;

import app.functions.z1_2;

import filtering.FilteringBarData;

import app.lifecycle.g_2;


import ui.toggle.i_2;


public final class StateDispatcher implements kotlin.jvm.functions.Function0 {
    public final int caseId;
    public final Object target;

    /**
     * Takes the target first and the case number second.
     */
    public StateDispatcher(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        Object obj = this.target;
        switch (i) {
            case 0: {
                TicketPreviewNavigation navigation = (TicketPreviewNavigation) obj;
                return TicketPreviewUIKt.a(navigation);
            }
            case 1: {
                androidx.room.c_2 databaseConfiguration = (androidx.room.c_2) obj;
                boolean bl = true;
                // Returns false only when the configuration is in compatibility mode and not open
                // internally. For example, compatibility mode on and open gives true. With
                // compatibility mode off, isOpenInternal$room_runtime is never called, because &&
                // short-circuits.
                if (databaseConfiguration.a.inCompatibilityMode() && !databaseConfiguration.a.isOpenInternal$room_runtime()) {
                    bl = false;
                }
                return bl;
            }
            case 2: {
                z1_2 valueProvider = (z1_2) obj;
                return valueProvider.b();
            }
            case 3: {
                g_2 activity = (g_2) obj;
                final u9.a_2 navigationCallback;

                // A fresh callback is created on every invoke and registered through b on the
                // activity's navigation event dispatcher, and that same instance is returned to
                // the caller.
                navigationCallback = new u9.a_2();
                activity.getNavigationEventDispatcher().b(navigationCallback);
                return navigationCallback;
            }
            case 4: {
                PurchaseViewModel purchaseViewModel = (PurchaseViewModel) obj;
                return PurchaseViewModel.n(purchaseViewModel);
            }
            case 5: {
                TransferSellOrderButtonsModule transferSellOrderButtonsModule = (TransferSellOrderButtonsModule) obj;
                return TransferSellOrderButtonsModule.a(transferSellOrderButtonsModule);
            }
            case 6: {
                FilteringBarData.Filter filter = (FilteringBarData.Filter) obj;

                // Runs the filter's tap handler and returns kotlin.Unit instead of its result.
                filter.onTap.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                ((kotlin.jvm.functions.Function1) obj).invoke("");
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                return unit;
            }
            case 8: {
                i_2 toggleNode = (i_2) obj;

                // Passes the negation of g0 to h0, so with g0 false h0 receives true. g0 itself is
                // not written here.
                toggleNode.h0.invoke(!toggleNode.g0);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                return unit;
            }
            case 9: {
                EventsViewModel eventsViewModel = (EventsViewModel) obj;
                return PendingTransfersModalKt.a(eventsViewModel);
            }
            case 10: {
                TmxTicketAccessPagerView tmxTicketAccessPagerView = (TmxTicketAccessPagerView) obj;
                return TmxTicketAccessPagerView.y(tmxTicketAccessPagerView);
            }
            default: {
                TmxTicketsPagerView tmxTicketsPagerView = (TmxTicketsPagerView) obj;
                return TmxTicketsPagerView.K0(tmxTicketsPagerView);
            }
        }
    }
}
