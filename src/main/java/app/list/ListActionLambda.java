/*
 * Wraps one of three Compose content calls in a single two-argument function, picked by kind.
 * invoke gets a Composer and a boxed Integer of change flags and always returns Unit. Kinds 0 and
 * 1 ignore the incoming flags and pass owner and content to ListFragment.Content or
 * TicketDetailsUi.TicketDetailsContent with changed flags built from 1. Any other kind runs a
 * ComposableLambdaImpl with content, unless the composer allows the group to be skipped.
 */
package app.list;

import com.allevan.leapmobile.lorroren.list.initializer.ListLayoutData;
import com.allevan.leapmobile.lorroren.list.ui.ListFragment;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.TicketDetailsUi;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelState;


import r0.e1_2;

import kotlin.Unit;

public final class ListActionLambda implements kotlin.jvm.functions.Function2 {
    public final Object owner;
    public final Object content;
    public final int kind;

    /**
     * kind is fixed at 2 here, so invoke always takes the default branch: owner must be a
     * ComposableLambdaImpl and content an e1_2.
     */
    public ListActionLambda(androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda, e1_2 e1_2Var) {
        this.kind = 2;
        this.owner = composableLambda;
        this.content = e1_2Var;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                ((ListFragment) this.owner).Content((ListLayoutData) this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                Unit unit = Unit.INSTANCE;
                return unit;
            case 1:
                androidx.compose.runtime.Composer detailsComposer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                TicketDetailsUi.TicketDetailsContent((ObroRelState.Details) this.owner, (kotlin.jvm.functions.Function0) this.content, detailsComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                Unit unit2 = Unit.INSTANCE;
                return unit2;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The low two bits of the flags decide the first argument: for flags 6, 6 & 3 is
                // 2, so it is false and the composer may skip; for flags 1 it is true.
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ((androidx.compose.runtime.internal.ComposableLambdaImpl) this.owner).invoke((e1_2) this.content, composer2, Integer.valueOf(0));
                } else {
                    composer2.skipToGroupEnd();
                }
                Unit unit3 = Unit.INSTANCE;
                return unit3;
        }
    }

    /**
     * owner and content must match the casts of the chosen kind, or invoke throws a
     * ClassCastException when it runs.
     */
    public ListActionLambda(Object obj, int i, int i2, Object obj2) {
        this.kind = i2;
        this.owner = obj;
        this.content = obj2;
    }
}
