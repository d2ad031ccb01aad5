package app.dispatch;

import com.dranotix.tickets.eventlist.composables.account_manager.LinkedAccountsKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;

import i90.l_2;

import kotlin.jvm.functions.Function0;

/**
 * Defers a call with the stored argument. Kind 0 goes to Step3SectionKt.i, and any other kind goes
 * to LinkedAccountsKt.e.
 */
public final class SectionContentCaller implements Function0 {

    public final int kind;

    public final l_2 argument;

    public SectionContentCaller(int kind, l_2 argument) {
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
