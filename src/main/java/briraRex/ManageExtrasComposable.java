/*
 * Replays one of two restart calls with three stored objects, a stored changed int, the Composer
 * and the unboxed flags passed to invoke. Mode 0 treats the slots as a scope, a Manage state and
 * an action handler for FloatingActionBarKt.restartManage. Every other mode treats them as event
 * info, a retry callback and a modifier for ExtrasTabContentKt.restartExtrasTabContent.
 */
package briraRex;

import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarKt;
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.extras.ExtrasTabContentKt;
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo;

import androidx.compose.runtime.Composer;

import layout.SchemaSupplier;

import ui.Modifier2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ManageExtrasComposable implements Function2 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    /**
     * Mode is the last argument and is not checked, so only 0 selects the manage bar and 1 or 2
     * both render the extras tab. The slot objects must match the chosen branch, or the casts
     * throw ClassCastException.
     */
    public ManageExtrasComposable(Object first, Object second, Object third, int changed, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (mode) {
            case 0: {
                SchemaSupplier scope = (SchemaSupplier)first;
                FloatingActionBarState.Manage state = (FloatingActionBarState.Manage)second;
                Function1 onAction = (Function1)third;
                return FloatingActionBarKt.restartManage(scope, state, onAction, changed, (Composer)composer, ((Integer)changedFlags).intValue());
            }
            default: {
                EventInfo eventInfo = (EventInfo)first;
                Function0 onRetry = (Function0)second;
                Modifier2 modifier = (Modifier2)third;
                return ExtrasTabContentKt.restartExtrasTabContent(eventInfo, onRetry, modifier, changed, (Composer)composer, ((Integer)changedFlags).intValue());
            }
        }
    }
}
