/*
 * Passes the stored Function1 to Step3SectionKt.q when kind is 0, otherwise to Step3SectionKt.d,
 * and returns that call's result. The constructor order is (kind, argument).
 */
package app.dispatch;

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

public final class Step3SectionCaller implements Function0 {

    public final int kind;

    public final Function1 argument;

    public Step3SectionCaller(int kind, Function1 argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Step3SectionKt.q(this.argument);
            default:
                return Step3SectionKt.d(this.argument);
        }
    }
}
