package app.tickets;

import q1.i3_2;

import u80.g0_2;

public final class ContentWrapper implements i90.p_2 {
    public final i90.p_2 content;
    public final boolean enabled;
    public final int flags;

    public ContentWrapper(boolean enabled, i90.p_2 content, int i) {
        this.enabled = enabled;
        this.content = content;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit before calling i3_2.c, so flags 6 becomes 7. The incoming Integer is
        // only null-checked.
        int changed = i3_2.c(this.flags | 1);
        InstallmentsPaymentFirstCallbackAlt.a(this.enabled, this.content, composer, changed);
        return g0_2.a;
    }
}
