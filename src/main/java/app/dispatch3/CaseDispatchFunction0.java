/*
 * Runs one of twelve unrelated zero-argument actions, chosen by caseIndex, using a receiver and an
 * argument captured at construction. Each branch casts those two objects to the types it needs, so
 * the index must be paired with matching objects or invoke throws ClassCastException. Branches
 * that only cause effects return Unit; the others return a PackedLong, a Boolean, a
 * LazyItemProvider or whatever the delegated call returns. CaseDispatchFunction2 builds the index
 * 0 instance as the tap action for a button widget.
 */
package app.dispatch3;

import android.content.Context;

import androidx.compose.foundation.lazy.layout.c_2;
import androidx.fragment.app.DialogFragment;

import core.AppUtils;

import bounds.Coroutine;

import com.allevan.leapmobile.event.details.ui.ActivityDetailFragment;
import com.allevan.leapmobile.lorroren.navigation.route.Route;
import com.allevan.leapmobile.lorroren.widgets.initializer.ButtonWidgetParameters;
import com.allevan.leapmobile.lorroren.widgets.ui.buttonwidget.ButtonWidgetLayout;
import com.lansano.otpublishers.headless.Internal.Helper.t_2;
import com.dranotix.tickets.TransferSellOrderButtonsModule;
import com.dranotix.tickets.event_tickets.CountdownTimerSectionView;
import com.dranotix.tickets.event_tickets.PriceBreakdownItemView;

import connection.ConnectionAction;
import connection.ConnectionHolder;

import coroutines.CoroutineScope;

import app.helpers.CursorUtil;

import detailmodel.ActivityDetailViewModel;

import emitters.Emitter;
import emitters.Payload;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import holders.TicketActionHolder;

import internal.Intrinsics;
import internal.ObjectRef;

import kotlin.Unit;

import app.ui.composable.RootScope;

import lazylist.LazyItemInfo;
import lazylist.LazyItemProvider;
import lazylist.LazyState;

import app.list.state.ListItemModel;

import logging.Logger;

import q1.ShaderState;

import receivers.ReceiverEntry;
import receivers.ReceiverRegistry;

import shimmer.ShimmerState;

import tracking.ReceiverManager;
import tracking.Tags;

import units.PackedLong;

public final class CaseDispatchFunction0 implements Function0 {
    /**
     * Picks the branch in invoke; any value outside 0 to 10, including negatives, falls through to
     * the PriceBreakdownItemView branch.
     */
    public final int caseIndex;
    /**
     * Fixed at construction and only cast when invoke runs, so a wrong type surfaces at call time
     * rather than at creation.
     */
    public final Object receiver;
    public final Object argument;

    public CaseDispatchFunction0(int index, Object receiver, Object argument) {
        this.caseIndex = index;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                ButtonWidgetLayout layout = (ButtonWidgetLayout) receiver;
                ButtonWidgetLayout.BindArgs bindArgs = (ButtonWidgetLayout.BindArgs) argument;

                int defaultValue = ButtonWidgetLayout.DEFAULT_VALUE;

                ButtonWidgetParameters params;
                // The params local is assigned inside this call's arguments, so the tap is
                // recorded first and the route is then read from the same bind args.
                layout.getMetricsService().a(new app.analytics2.WidgetEventAnalytics(
                        analytics.WidgetTapEventsKt.widgetTapEvent(app.analytics.EventName.Companion),
                        layout.buildAnalyticsParams(params = bindArgs.params, bindArgs.screenName)));

                Route route = params.onTap;
                DialogFragment origin = bindArgs.origin;
                Intrinsics.e(route, "route");
                Intrinsics.e(origin, "origin");
                // Route and origin come from the bind args captured when this action was built, so
                // a later rebind of the layout does not change an action that already exists.
                layout.getRouteController().i(route, origin);
                return Unit.a;
            }

            case 1: {
                // The argument is called on every invoke to get a fresh ShimmerState, and the
                // packed result of h0 is rounded before it is boxed as a PackedLong.
                long value = CursorUtil.roundPackedFloats(((RootScope) receiver).h0((ShimmerState) ((Function0) argument).invoke()));
                return new PackedLong(value);
            }

            case 2: {
                Emitter emitter = (Emitter) receiver;
                ObjectRef ref = (ObjectRef) argument;
                // ref.element is read at invoke time, so whatever the shared reference holds then
                // is emitted, not its value when this function was created.
                emitter.a.b(emitter, (Payload) ref.element);
                return Unit.a;
            }

            case 3: {
                ((TicketActionHolder) receiver).d = (Function2) argument;
                return Unit.a;
            }

            case 4: {
                ((Function1) receiver).invoke((ListItemModel.ListItem) argument);
                return Unit.a;
            }

            case 5: {
                ActivityDetailFragment fragment = (ActivityDetailFragment) receiver;
                detailitems.ActivityItem item = (detailitems.ActivityItem) argument;
                int index = ActivityDetailFragment.DEFAULT_INDEX;

                ActivityDetailViewModel viewModel = fragment.getViewModel();
                Intrinsics.e(item, "item");
                // The item goes to the view model before the analytics event is sent.
                viewModel.c.a(item);

                // item.a is cast to Number and unboxed, so a non-numeric value throws
                // ClassCastException and a null throws NullPointerException.
                t_2.I(AppUtils.getApp(), new detailevents.ActivityDetailsEvent(fragment.getTitle(), ((Number) item.a).longValue(), item.b));
                return Unit.a;
            }

            case 6: {
                ReceiverRegistry registry = (ReceiverRegistry) receiver;
                ReceiverEntry entry = (ReceiverEntry) argument;
                ReceiverManager manager = registry.a;
                manager.getClass();
                // The remove and the emptiness check run as one step for any code that also locks
                // manager.c.
                synchronized (manager.c) {
                    // Unregistering happens only when this entry was present and was the last one:
                    // with entries {A, B}, removing A keeps the receiver, then removing B
                    // unregisters it. Removing an unknown entry or removing twice returns false
                    // and does nothing.
                    if (manager.d.remove(entry) && manager.d.isEmpty()) {
                        manager.getClass();
                        Logger.d().a(Tags.a, manager.getClass().getSimpleName() + ": unregistering receiver");
                        manager.b.unregisterReceiver(manager.f);
                    }
                }
                return Unit.a;
            }

            case 7: {
                ShaderState state = (ShaderState) receiver;
                LazyState lazyState = (LazyState) argument;
                // This one read of the state is shared by the range map and the provider, so both
                // see the same item info.
                LazyItemInfo value = (LazyItemInfo) state.getValue();
                c_2 rangeMap = new c_2((Coroutine) lazyState.d.e.getValue(), value);
                return new LazyItemProvider(lazyState, value, rangeMap);
            }

            case 8:
                return TransferSellOrderButtonsModule.b((Function1) receiver, (String) argument);

            case 9: {
                ConnectionHolder holder = (ConnectionHolder) receiver;
                CoroutineScope scope = (CoroutineScope) argument;
                boolean connected;
                // Launches only when holder.e() is true; the Boolean tells whether a launch was
                // started, not whether the connection action succeeded.
                if (holder.e()) {
                    builders.BuildersKt.u(scope, null, null, new ConnectionAction(holder, null), 3);
                    connected = true;
                } else {
                    connected = false;
                }
                return connected;
            }

            case 10:
                return CountdownTimerSectionView.a((Context) receiver, (CountdownTimerSectionView) argument);

            default:
                return PriceBreakdownItemView.c((Context) receiver, (PriceBreakdownItemView) argument);
        }
    }
}
