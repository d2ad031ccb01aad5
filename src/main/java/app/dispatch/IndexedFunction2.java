/*
 * Adapts three Compose functions into one Function2. Each takes an int parameter, a Composer and
 * an int of changed flags. The case index chooses the target function, and the int parameter is
 * captured at construction.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;

import com.dranotix.presence.CalriVexComposableKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.status.TicketListItemStatusSectionKt;

public final class IndexedFunction2 implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final int parameter;

    /**
     * The constructor takes the parameter first and the case index second. Swapping them at a call
     * site silently selects a different branch.
     */
    public IndexedFunction2(int parameter, int caseIndex) {
        this.caseIndex = caseIndex;
        this.parameter = parameter;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int i = this.caseIndex;
        Composer composer = (Composer) composerObject;
        // The second argument must be a boxed Integer. Unboxing null throws NullPointerException.
        int changed = ((Integer) changedObject).intValue();
        int parameter = this.parameter;
        switch (i) {
            case 0:
                return Step3SectionKt.y(parameter, composer, changed);
            case 1:
                return TicketListItemStatusSectionKt.l(parameter, composer, changed);
            default:
                return CalriVexComposableKt.x(parameter, composer, changed);
        }
    }
}
