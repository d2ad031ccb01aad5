package app.list;

import com.allevan.leapmobile.lorroren.list.initializer.ListLayoutData;
import com.allevan.leapmobile.lorroren.list.ui.ListFragment;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.TicketDetailsUi;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelState;

import q1.i3_2;

import r0.e1_2;

import u80.g0_2;

/**
 * Kind 0 draws the list fragment content, 1 draws ticket details, and any other value invokes the
 * owner lambda with content. Owner and content must match those types.
 */
public final class ListActionLambda implements i90.p_2 {
    public final Object owner;
    public final Object content;
    public final int kind;

    /**
     * Fixes kind at 2, which falls to the default branch.
     */
    public ListActionLambda(a2.i_2 composableLambda, e1_2 e1_2Var) {
        this.kind = 2;
        this.owner = composableLambda;
        this.content = e1_2Var;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) obj;
                ((Integer) obj2).intValue();
                ((ListFragment) this.owner).Content((ListLayoutData) this.content, composer, i3_2.c(1));
                g0_2 unit = g0_2.a;
                return unit;
            case 1:
                androidx.compose.runtime.a_2 detailsComposer = (androidx.compose.runtime.a_2) obj;
                ((Integer) obj2).intValue();
                TicketDetailsUi.TicketDetailsContent((ObroRelState.Details) this.owner, (i90.a_2) this.content, detailsComposer, i3_2.c(1));
                g0_2 unit2 = g0_2.a;
                return unit2;
            default:
                androidx.compose.runtime.a_2 composer2 = (androidx.compose.runtime.a_2) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer2.u(intValue & 1, (intValue & 3) != 2)) {
                    ((a2.i_2) this.owner).invoke((e1_2) this.content, composer2, Integer.valueOf(0));
                } else {
                    composer2.O();
                }
                g0_2 unit3 = g0_2.a;
                return unit3;
        }
    }

    /**
     * Parameter i is not stored; only kind, owner and content are kept.
     */
    public ListActionLambda(Object obj, int i, int i2, Object obj2) {
        this.kind = i2;
        this.owner = obj;
        this.content = obj2;
    }
}
