/*
 * Defers a call that passes the stored block to one of two functions and returns that function's
 * result. Index 0 goes to Step3SectionKt.f, and any other value goes to FloatingActionBarKt.a.
 * Nothing runs until invoke is called.
 */
package app.dispatch;

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedBlockCall implements Function0 {
    public final int index;
    public final Function1 block;

    public IndexedBlockCall(int index, Function1 block) {
        this.index = index;
        this.block = block;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        Function1 block = this.block;
        switch (index) {
            case 0:
                return Step3SectionKt.f(block);
            default:
                return FloatingActionBarKt.a(block);
        }
    }
}
