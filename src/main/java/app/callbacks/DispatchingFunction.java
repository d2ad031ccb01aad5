/*
 * Implements a Kotlin single-argument function whose behavior depends on an integer kind fixed at
 * construction, so one class can serve as many different callbacks. invoke casts the stored
 * receiver and its argument to the types the chosen case expects. It then does the work inline or
 * passes it to a static helper on a fragment or screen. It returns a Boolean, Unit or whatever the
 * delegate yields.
 */
package app.callbacks;

import search.actions.FavoriteItemTapped;
import evtelix.store.MutableStateFlowStore;

import com.allevan.leapmobile.event.schedule.ui.ScheduleListFragment;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction$User$TappedAddToMySchedule;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction$User$TappedRemoveFromMySchedule;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleListItem;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleListViewModel;
import com.allevan.leapmobile.lorroren.search.logic.FavoriteViewData;
import com.allevan.leapmobile.lorroren.search.ui.SearchFragment;
import com.dranotix.discoveryapi.utils.SingleLiveDataValue;
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment;
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.purchase.internal.util.Event;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketsPagerKt;

import app.callbacks.i_2;

import java.time.ZonedDateTime;
import java.util.Collection;
import java.util.List;

import app.ui.compose.f2_2;
import app.ui.compose.g7_2;

import q1.k1_2;

import kotlin.Unit;

import x0.o2_2;

public final class DispatchingFunction implements kotlin.jvm.functions.Function1 {
    /**
     * Values 0 to 10 have their own branch; any other value, including a negative one, falls to
     * the collection membership test.
     */
    public final int kind;
    /**
     * Receiver for the chosen case; its runtime type must match what that case casts it to, or
     * invoke throws ClassCastException.
     */
    public final Object target;

    public DispatchingFunction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        int kind = this.kind;
        Object target = this.target;
        boolean result = true;
        switch (kind) {
            case 0:
                i_2 manager = (i_2) target;
                List list = (List) p0;
                // The argument must be a mutable List. Its a field is appended only when
                // manager.e.d() is non-null, and the Boolean result tells the caller whether
                // anything was added.
                if (manager.e.d() != null) {
                    o2_2 layoutResult = manager.e.d();
                    list.add(layoutResult.a);
                } else {
                    result = false;
                }
                return Boolean.valueOf(result);
            case 1:
                androidx.compose.foundation.text.modifiers.b_2 node = (androidx.compose.foundation.text.modifiers.b_2) target;
                boolean booleanValue = ((Boolean) p0).booleanValue();
                androidx.compose.foundation.text.modifiers.b_2.a_2 substitution = node.H;
                // With node.H null there is nothing to update, so false is returned and no
                // callback runs.
                if (substitution == null) {
                    result = false;
                } else {
                    // z receives the H object before its c flag is overwritten with the argument.
                    // H is then read again, so the flag is set only if H is still non-null after z
                    // returns.
                    kotlin.jvm.functions.Function1 callback = node.z;
                    if (callback != null) {
                        callback.invoke(substitution);
                    }
                    androidx.compose.foundation.text.modifiers.b_2.a_2 current = node.H;
                    if (current != null) {
                        current.c = booleanValue;
                    }
                    g3.i_2.f(node).i0();
                    g3.i_2.f(node).g0();
                    g3.q_2.a(node);
                }
                return Boolean.valueOf(result);
            case 2:
                k1_2 pagerState = (k1_2) target;
                return TicketsPagerKt.updateWidth(pagerState, (e3.y_2) p0);
            case 3:
                return PurchaseFragment.onOpenInBrowser((PurchaseFragment) target, (Event) p0);
            case 4:
                ScheduleListFragment scheduleListFragment = (ScheduleListFragment) target;
                ScheduleListItem.Entry entry = (ScheduleListItem.Entry) p0;
                kotlin.reflect.KProperty<Object>[] scheduleProperties = ScheduleListFragment.delegatedProperties;
                ScheduleListViewModel viewModel = scheduleListFragment.getViewModel();
                boolean isInMySchedule = entry.isInMySchedule;
                long itemId = entry.itemId;
                String name = entry.name;
                ZonedDateTime zonedDateTime = entry.timeSlot.dateTime;
                MutableStateFlowStore store = viewModel.stateHolder;
                // Works as a toggle: an entry already in the schedule dispatches a remove action
                // and any other entry dispatches an add. Both actions carry the entry's id, name
                // and time-slot date time.
                if (isInMySchedule) {
                    store.dispatch(new ScheduleAction$User$TappedRemoveFromMySchedule(itemId, name, zonedDateTime));
                } else {
                    store.dispatch(new ScheduleAction$User$TappedAddToMySchedule(itemId, name, zonedDateTime));
                }
                return Unit.INSTANCE;
            // The argument is ignored; the target runs as a no-argument function and Unit is
            // returned.
            case 5:
                ((kotlin.jvm.functions.Function0) target).invoke();
                return Unit.INSTANCE;
            case 6:
                // Compares the argument's a field with the target using Kotlin's null-safe
                // equality, so two nulls count as equal.
                return Boolean.valueOf(kotlin.jvm.internal.Intrinsics.areEqual(((f2_2) p0).a, (g7_2) target));
            case 7:
                return PrePurchaseBaseFragment.handlePromotedAd((PrePurchaseBaseFragment) target, (SingleLiveDataValue) p0);
            case 8:
                return PrePurchaseDeepLinkFragment.onCategoryValueChanged((PrePurchaseDeepLinkFragment) target, (SingleLiveDataValue) p0);
            // Ignores the argument and returns the target itself, acting as a constant function.
            case 9:
                l80.j_2 response = (l80.j_2) target;
                return response;
            // Wraps the tapped favorite in a FavoriteItemTapped action, dispatches it to the
            // search view model's store and returns Unit.
            case 10:
                SearchFragment searchFragment = (SearchFragment) target;
                FavoriteViewData favoriteViewData = (FavoriteViewData) p0;
                kotlin.reflect.KProperty<Object>[] searchProperties = SearchFragment.bindingPropertyRefs;
                searchFragment.getViewModel().stateHolder.dispatch(new FavoriteItemTapped(favoriteViewData));
                return Unit.INSTANCE;
            // True when the target Collection contains the argument, by that collection's own
            // contains rules.
            default:
                return Boolean.valueOf(((Collection) target).contains(p0));
        }
    }
}
