/*
 * Zero-argument callback that dispatches on kind to one of six actions over its two captured
 * objects. Kind 0 runs a builder and stores its result in a Ref.ObjectRef. MixedActionFunction and
 * SwitchedFunction0 use this to recover a value from a block run through owner.observer.d. The
 * other kinds call static helpers or a WorkDatabase block and return their results.
 */
package app.ui.callbacks;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import com.dranotix.tickets.event_tickets.CountdownTimerView;
import com.dranotix.tickets.event_tickets.SeatGeekModule;
import com.dranotix.tickets.event_tickets.modules.PromoModule;

import app.list.state.ListItemModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class DispatchingAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke() {
        Object first = this.first;
        Object second = this.second;
        switch (this.kind) {
            case 0: {
                Ref.ObjectRef result = (Ref.ObjectRef) first;
                Function0 builder = (Function0) second;
                // Returns Unit, so callers must read result.element afterward; if the builder
                // never runs, the element stays null.
                result.element = builder.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                Context context = (Context) first;
                String str = (String) second;
                return PromoModule.a(context, str);
            }
            case 2: {
                Function1 tmp0 = (Function1) first;
                ListItemModel.ListItem tmp1 = (ListItemModel.ListItem) second;
                // Passes the whole list item, where DeferredInvoker kind 2 passes only its id.
                tmp0.invoke(tmp1);
                return Unit.INSTANCE;
            }
            case 3: {
                b6.n_2 block = (b6.n_2) first;
                WorkDatabase database = (WorkDatabase) second;
                return block.invoke(database);
            }
            case 4: {
                Context context2 = (Context) first;
                CountdownTimerView timerView = (CountdownTimerView) second;
                return CountdownTimerView.d(context2, timerView);
            }
            default:
                break;
        }
        // Any kind outside 0 to 4 reaches this module call with a String argument.
        SeatGeekModule module = (SeatGeekModule) first;
        String it = (String) second;
        return SeatGeekModule.b(module, it);
    }

    public DispatchingAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
