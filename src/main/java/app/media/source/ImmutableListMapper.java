/*
 * Maps an InstallmentsPaymentSecondCallback event to o2_2.copyOf of p3_2.e, applied over its t().b
 * with an f_2 built from 1.
 */
package app.media.source;

import a9.f_2;

import ui.e_2;

import vi.o2_2;
import vi.p3_2;

final public class ImmutableListMapper implements e_2 {
    @Override
    public final Object apply(Object event) {
        return o2_2.copyOf(p3_2.e(((InstallmentsPaymentSecondCallback) event).t().b, new f_2(1)));
    }
}
