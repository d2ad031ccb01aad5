/*
 * Adapts single-argument callbacks to one object whose kind index picks the work and whose
 * receiver is the object acted on. Several branches do the work in place: a save check on a view
 * state, pushing a configuration event to a sink, adding a JSON element to a tree under the
 * current tag, switching a list's filter mode, writing semantics labels or toggle state, and
 * dispatching a tab selection. The rest only cast the receiver and argument and return what a
 * static method of the receiver's class returns.
 */
package app.di4;

import android.content.Context;

import com.allevan.leapmobile.lorroren.filtering.FilteringHandler;
import com.allevan.leapmobile.lorroren.lists.ListViewModel;
import com.allevan.leapmobile.lorroren.lists.ui.ListFragment;
import com.allevan.leapmobile.lorroren.tabBar.ui.TabBarFragment;
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarAction;
import com.dranotix.core.arch.domain.result.BaseResult;
import com.dranotix.discoveryapi.utils.SingleLiveDataValue;
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment;
import com.dranotix.purchase.entity.UALUserAction;
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.tickets.event_tickets.EventTicketsView;
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview.PlayerViewKt;
import com.dranotix.tickets.newarchitecture.orders.ui.ShimmerKt;

import collections.CollectionsUtils;
import handlers.ConfigurationHolder;
import handlers.ConfigurationSink;
import events.ConfigurationEvent;
import kotlin.jvm.functions.Function1;
import app.callbacks2.ToggleValueSource;
import app.serial.names.JsonTreeBuilder;
import kotlin.jvm.internal.Intrinsics;
import app.list.state.ListItem;
import reflect.KProperty;
import toggle.ToggleState;

import shimmer.ShimmerState;

import java.util.ArrayList;

import kotlinx.serialization.json.JsonElement;

import semantics.SemanticsHelper;
import semantics.SemanticsPropertyReceiver;

import color.ColorState;

import kotlin.Unit;

public final class ViewEventCallback implements Function1 {
    /**
     * Kinds 0 to 12 have their own branches; any other value reaches the default branch, which
     * expects a TabBarFragment receiver.
     */
    public final int kind;
    public final Object receiver;

    public ViewEventCallback(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                StateValue stateValue = ((ViewState) receiver).stateValue;
                // With no state value attached every value counts as saveable, so true is returned
                // without any check.
                return stateValue == null ? true : stateValue.canBeSaved(value);
            case 1:
                // This branch and kinds 4 to 7, 9 and 12 only cast and forward, returning the
                // callee's result unchanged.
                return PlayerViewKt.a((androidx.media3.exoplayer.e_2) receiver, (Context) value);
            case 2:
                ConfigurationHolder holder = (ConfigurationHolder) receiver;
                ConfigurationEvent it = (ConfigurationEvent) value;
                ((ConfigurationSink) holder.sinkProvider.invoke()).accept(it);
                return Unit.INSTANCE;
            case 3:
                JsonTreeBuilder builder = (JsonTreeBuilder) receiver;
                JsonElement node = (JsonElement) value;
                Intrinsics.checkNotNullParameter(node, "node");
                // The node is stored under the most recent tag, e.g. with tags [a, b] it goes
                // under key b.
                builder.putElement((String) CollectionsUtils.last((ArrayList) builder.tags), node);
                return Unit.INSTANCE;
            case 4:
                return CheckoutFragment.O((CheckoutFragment) receiver, (Boolean) value);
            case 5:
                return PurchaseFragment.b0((PurchaseFragment) receiver, (Unit) value);
            case 6:
                return PurchaseViewModel.w((PurchaseViewModel) receiver, (UALUserAction) value);
            case 7:
                return ShimmerKt.e((ColorState) receiver, (ShimmerState) value);
            case 8:
                ListItem.GroupHeader this_semantics = (ListItem.GroupHeader) receiver;
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) value;
                Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                SemanticsHelper.setLabel(this_semantics.title, semantics);
                return Unit.INSTANCE;
            case 9:
                return PrePurchaseBaseFragment.O((PrePurchaseBaseFragment) receiver, (SingleLiveDataValue) value);
            case 10:
                ListFragment listFragment = (ListFragment) receiver;
                boolean booleanValue = ((Boolean) value).booleanValue();
                KProperty<Object>[] listProperties = ListFragment.bindingProperties;
                listFragment.getClass();
                // True selects the favourites filter and false the default one.
                FilteringHandler.Mode mode = booleanValue ? FilteringHandler.Mode.MY_FAVORITES : FilteringHandler.Mode.DEFAULT;
                ListViewModel listViewModel = listFragment.getViewModel();
                listViewModel.getClass();
                Intrinsics.checkNotNullParameter(mode, "newMode");
                // The new mode goes straight to the view model's filtering object.
                listViewModel.filtering.setMode(mode);
                return Unit.INSTANCE;
            case 11:
                SemanticsPropertyReceiver semantics2 = (SemanticsPropertyReceiver) receiver;
                // When the source has no value, the semantics are left unchanged and false reports
                // that nothing was set.
                Boolean checked = ((ToggleValueSource) value).getValue();
                if (checked != null) {
                    // True maps to On and false to Off, and true is then returned to show a state
                    // was written.
                    SemanticsHelper.setToggleState(semantics2, checked.booleanValue() ? ToggleState.On : ToggleState.Off);
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 12:
                return EventTicketsView.u((EventTicketsView) receiver, (BaseResult) value);
            default:
                TabBarFragment tabBarFragment = (TabBarFragment) receiver;
                TabBarAction.TabSelected action = (TabBarAction.TabSelected) value;
                KProperty<Object>[] tabBarProperties = TabBarFragment.propertyDelegates;
                Intrinsics.checkNotNullParameter(action, "action");
                // The selected-tab action is dispatched unchanged through the fragment's view
                // model.
                tabBarFragment.getViewModel().dispatcher.dispatch(action);
                return Unit.INSTANCE;
        }
    }
}
