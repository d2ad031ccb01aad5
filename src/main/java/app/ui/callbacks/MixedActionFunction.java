/*
 * Zero-argument callback with eight numbered kinds plus a default, all sharing the same two
 * captured slots. Kind 0 computes a positioner value through the owner's observer. Kind 1 merges a
 * received settings object into a connection and shifts every open stream by the change. Kind 3
 * selects a detail item and logs an event, kind 6 toggles a filter label, and kind 7 may launch a
 * coroutine. The rest forward to factories or helpers. Callers must pair each kind with matching
 * object types, since each branch casts without checks.
 */
package app.ui.callbacks;

import android.content.Context;

import app.analytics.ActivityItemEvent;
import app.details.ActivityDetailViewModel;
import app.dispatch3.CaseDispatchFunction0;
import app.items.DetailItem;
import app.ui.composable.RootScope;
import core.AppUtils;

import com.allevan.leapmobile.event.details.ui.ActivityDetailFragment;
import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilteringBar;
import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilteringBarCell;
import com.dranotix.tickets.event_tickets.BrandingTicketImage;
import com.dranotix.tickets.newarchitecture.orders.ui.navigation.OrdersNavHostKt;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import r0.e1_2;

public final class MixedActionFunction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke() {
        Object first = this.first;
        Object second = this.second;
        switch (this.kind) {
            case 0: {
                ActionModeOwner owner = (ActionModeOwner) first;
                RootScope scope = (RootScope) second;
                OnPositionerChanged listener = owner.onPositionerChanged;
                // PresenterActionFunction kind 0 computes the bounds; it runs inside observer.d
                // under the "positioner" key with the owner's listener, and DispatchingAction kind
                // 0 captures its value in result.
                PresenterActionFunction positioner = new PresenterActionFunction(0, owner, scope);
                Ref.ObjectRef result = new Ref.ObjectRef();
                owner.observer.d("positioner", listener, new DispatchingAction(0, result, positioner));
                Object element = result.element;
                // A null element means the block produced no value; the code then calls
                // Intrinsics.j and throw null, so null is never returned.
                if (element == null) {
                    Intrinsics.j("result");
                    throw null;
                }
                return (m2.d_2) element;
            }
            case 1: {
                ee0.m_2.c_2 reader = (ee0.m_2.c_2) first;
                ee0.u_2 settings = (ee0.u_2) second;
                Ref.ObjectRef newSettings = new Ref.ObjectRef();
                ee0.m_2 connection = reader.this$0;
                ee0.q_2[] streamsToNotify = null;
                long delta;
                // Both locks are held while settings are merged and stored; the inner connection
                // lock is released before Y.d receives them, but Y stays locked until then.
                synchronized (connection.Y) {
                    synchronized (connection) {
                        ee0.u_2 oldSettings = connection.H;
                        ee0.u_2 mergedSettings = new ee0.u_2();
                        mergedSettings.b(oldSettings);
                        mergedSettings.b(settings);
                        newSettings.element = mergedSettings;
                        // delta is how much a() changed: old 100 and merged 150 give 50, and
                        // merged 80 gives -20. A zero delta or no open streams leaves
                        // streamsToNotify null.
                        delta = (long) mergedSettings.a() - oldSettings.a();
                        if (delta != 0L && !connection.b.isEmpty()) {
                            // The streams are copied into an array so they can be adjusted after
                            // the connection locks are released.
                            streamsToNotify = (ee0.q_2[]) connection.b.values().toArray(new ee0.q_2[0]);
                        }
                        ee0.u_2 newValue = (ee0.u_2) newSettings.element;
                        Intrinsics.e(newValue, "<set-?>");
                        connection.H = newValue;
                        ae0.d_2.c(connection.v, connection.c + " onSettings", new CaseDispatchFunction0(2, connection, newSettings));
                        Unit unit = Unit.INSTANCE;
                    }
                    try {
                        // Lets the IOException handler below compile.
                        if (false) {
                            throw (IOException) null;
                        }
                        connection.Y.d((ee0.u_2) newSettings.element);
                    } catch (IOException e) {
                        ee0.b_2 errorCode = ee0.b_2.PROTOCOL_ERROR;
                        // A failure from Y.d goes to connection.d with PROTOCOL_ERROR for both
                        // codes plus the exception; the streams are still adjusted afterwards.
                        connection.d(errorCode, errorCode, e);
                    }
                    Unit unit2 = Unit.INSTANCE;
                }
                if (streamsToNotify != null) {
                    for (ee0.q_2 stream : streamsToNotify) {
                        synchronized (stream) {
                            // Each stream adds delta under its own lock, and only a positive delta
                            // wakes waiting threads. A delta of 50 adds 50 and notifies, while -20
                            // subtracts 20 silently.
                            stream.e += delta;
                            if (delta > 0L) {
                                stream.notifyAll();
                            }
                            Unit unit3 = Unit.INSTANCE;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                da.a_2.a_3 pool = (da.a_2.a_3) first;
                String name = (String) second;
                return pool.a(name);
            }
            case 3: {
                ActivityDetailFragment fragment = (ActivityDetailFragment) first;
                DetailItem item = (DetailItem) second;
                int stable = ActivityDetailFragment.$stable;
                ActivityDetailViewModel viewModel = fragment.getViewModel();
                Intrinsics.e(item, "item");
                // The item is selected in the view model before the event is logged; item.id must
                // be a Number, since it is converted with longValue.
                viewModel.itemSelection.select(item);
                com.lansano.otpublishers.headless.Internal.Helper.t_2.I(AppUtils.getApp(),
                        new ActivityItemEvent(fragment.getTitle(), ((Number) item.id).longValue(), item.label));
                return Unit.INSTANCE;
            }
            case 4: {
                p9.h0_2 navController = (p9.h0_2) first;
                Function0 onAccountsClicked = (Function0) second;
                return OrdersNavHostKt.a(navController, onAccountsClicked);
            }
            case 5: {
                d2.k_2 count = (d2.k_2) first;
                d2.e_2 value = (d2.e_2) second;
                return new e1_2(count, kotlin.collections.MapsKt.emptyMap(), value);
            }
            case 6: {
                FilteringBarCell cell = (FilteringBarCell.Label) first;
                Function1 callback = (Function1) second;
                int stable = FilteringBar.$stable;
                // Toggling first means the callback receives the label's updated value.
                cell.toggle();
                callback.invoke(cell.value);
                return Unit.INSTANCE;
            }
            case 7: {
                s0.o0_2 state = (s0.o0_2) first;
                kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) second;
                boolean requested = false;
                // A coroutine running s0.u_2 is launched only when state.d() is true. Mask 3
                // leaves launch's context and start at their defaults, and the returned Boolean
                // reports whether a launch happened.
                if (state.d()) {
                    kotlinx.coroutines.BuildersKt.launch$default(coroutineScope, null, null, new s0.u_2(state, null), 3, null);
                    requested = true;
                }
                return Boolean.valueOf(requested);
            }
            default:
                break;
        }
        // Any kind outside 0 to 7 reaches this branch.
        Context context = (Context) first;
        BrandingTicketImage parent = (BrandingTicketImage) second;
        return BrandingTicketImage.d(context, parent);
    }

    public MixedActionFunction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
