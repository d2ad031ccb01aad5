/*
 * Adapts a stored function to java.util.function.Predicate, passing it with each tested item to a
 * static filter chosen by kind.
 */
package app.events2;

import app.dispatch.u0_2;

import com.dranotix.tickets.eventlist.TmxEventListAdapter;
import com.dranotix.tickets.util.CommonUtils;

import java.util.function.Predicate;

/**
 * Tests an item with the filter chosen by kind.
 */
public final class EventFilterPredicate implements Predicate {
    public final int kind;
    public final kotlin.jvm.functions.Function1 payload;

    public EventFilterPredicate(int kind, kotlin.jvm.functions.Function1 payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final boolean test(Object item) {
        switch (kind) {
            case 0:
                // The payload is declared as Function1 but must be a u0_2 for kind 0 and an e4.d_2
                // otherwise, or the cast throws.
                return TmxEventListAdapter.c((u0_2) payload, item);
            default:
                return CommonUtils.a((e4.d_2) payload, item);
        }
    }
}
