/*
 * Calls one of two top-level functions with the stored Function1 and returns its result: kind 0
 * calls Step3SectionKt.i, and any other kind calls LinkedAccountsKt.e. The constructor takes
 * (kind, argument), the reverse of ComposableSectionCaller's order.
 */
package app.dispatch;

import com.dranotix.tickets.eventlist.composables.account_manager.LinkedAccountsKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

public final class SectionContentCaller implements Function0 {

    public final int kind;

    public final Function1 argument;

    public SectionContentCaller(int kind, Function1 argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Step3SectionKt.i(this.argument);
            default:
                return LinkedAccountsKt.e(this.argument);
        }
    }
}
