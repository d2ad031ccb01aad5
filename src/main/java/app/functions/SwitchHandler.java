/*
 * Runs one of several one-argument lambda bodies in a single Function1 class, chosen by a kind
 * number and bound to a receiver and an extra argument both fixed at construction. The value
 * passed to invoke is used only by some kinds; others ignore it and act on the two stored values
 * alone. Several kinds forward all three values to static helpers, while the inline ones register
 * an animation with a transition, relay item clicks, report an error or run a success callback,
 * send filter updates and hide a start button after a click.
 */
package app.functions;

import android.content.Context;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleListItem;
import com.allevan.leapmobile.lorroren.filtering.FilterEvent;
import com.allevan.leapmobile.lorroren.filtering.FilteringStore;
import com.allevan.leapmobile.pelvalia.elvetix.ui.fragment.ElvetixFragment;
import com.dranotix.discoveryapi.enums.TMMarketDomain;
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment;
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel;
import com.dranotix.tickets.event_tickets.DirectionsModule;
import com.dranotix.tickets.event_tickets.ModuleBase;
import com.dranotix.tickets.event_tickets.SeatUpgradesModule;
import com.dranotix.tickets.login.config.TmxLoginConfigManager;
import com.dranotix.tickets.newarchitecture.core.network.CoreNetworkModule;

import app.ui.compose.c7_2;
import schedule.ScheduleItemClickHandler;

// Runs one of several one-argument lambda bodies, chosen by kind
public final class SwitchHandler implements kotlin.jvm.functions.Function1 {
    /**
     * Cases 0 to 10 are explicit; any other value runs the SeatUpgradesModule helper in the
     * default case.
     */
    public final int kind;
    /**
     * Fixed first operand, cast by each case to its own type.
     */
    public final Object receiver;
    /**
     * Fixed second operand, cast by each case to its own type.
     */
    public final Object argument;

    public SwitchHandler(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object object) {
        int kind = this.kind;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (kind) {

            case 0: {
                n0_2 transition = (n0_2) receiver;
                n0_2.a_2 animation = (n0_2.a_2) argument;
                // The entry joins the list that ProgressFrameUpdate walks each frame, and the
                // transition's c flag is set to true at the same time.
                transition.b.b(animation);
                androidx.compose.runtime.MutableState running = transition.c;
                ((androidx.compose.runtime.MutableState) running).setValue(Boolean.TRUE);
                // The returned s0_2 is given the same transition and entry.
                return new s0_2(transition, animation, 0);
            }
            case 1:
                return CoreNetworkModule.d((TmxLoginConfigManager) receiver, (Context) argument, (o70.g_2.a_2) object);
            case 2: {
                l0.k_2 owner = (l0.k_2) receiver;
                l0.m_2.a_2 entry = (l0.m_2.a_2) argument;
                owner.a(entry);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                ScheduleItemClickHandler handler = (ScheduleItemClickHandler) receiver;
                ScheduleListItem.Entry entry = (ScheduleListItem.Entry) argument;
                // Only the entry's data is passed on, never the entry itself.
                handler.onItemClick.invoke(entry.data);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                kn.b_2 source = (kn.b_2) receiver;
                a50.h2_2 onSuccess = (a50.h2_2) argument;
                Throwable error = (Throwable) object;
                // A non-null Throwable is passed with source.d to am.b_2.r and skips onSuccess; a
                // null value means success.
                if (error != null) {
                    am.b_2.r(source.d, error);
                } else {
                    onSuccess.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                c7_2 state = (c7_2) receiver;
                kotlin.jvm.functions.Function0 onDone = (kotlin.jvm.functions.Function0) argument;
                // onDone runs only while state.d() returns false.
                if (!state.d()) {
                    onDone.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 6:
                return PrePurchaseBaseFragment.G((PrePurchaseBaseFragment) receiver, (PrePurchaseViewModel) argument,
                        (TMMarketDomain) object);
            case 7: {
                FilteringStore store = (FilteringStore) receiver;
                String key = (String) argument;
                FilterEvent.Update.UpdateAction action = (FilterEvent.Update.UpdateAction) object;
                // The filter key fixed at construction is paired with the action given at invoke,
                // so one handler serves one key.
                store.notify(new FilterEvent.Update(key, action));
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                q0.c0_2 layout = (q0.u_2) receiver;
                q0.t_2 scope = (q0.t_2) argument;
                int index = (Integer) object;
                // The index maps to end through layout.e.e, and that end is used both for
                // layout.a(0, end) and as the last but one argument of scope.M.
                int end = layout.e.e(index);
                return scope.M(index, layout.a(0, end), 0, end, scope.e);
            }
            case 9: {
                ElvetixFragment fragment = (ElvetixFragment) receiver;
                View button = (MaterialButton) argument;
                // After the start action the button is set to 8 (View.GONE), so it cannot be
                // clicked again and takes no space.
                fragment.onStartClicked();
                button.setVisibility(8);
                return kotlin.Unit.INSTANCE;
            }
            case 10:
                return DirectionsModule.a((DirectionsModule) receiver, (ModuleBase) argument, (View) object);
            default:
                return SeatUpgradesModule.a((Context) receiver, (SeatUpgradesModule) argument, (View) object);
        }
    }

}
