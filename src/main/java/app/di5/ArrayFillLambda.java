package app.di5;

import app.di5.o;

import j90.f0_2;

import q1.i3_2;

import u80.g0_2;

public final class ArrayFillLambda implements i90.p_2 {
    public final int kind;
    public final Object target;
    public final Object other;

    /**
     * marker is not stored.
     */
    public ArrayFillLambda(o target, a2.i_2 other, int marker) {
        this.kind = 0;
        this.target = target;
        this.other = other;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int flags = kind;

        Object targetValue = target;
        Object otherValue = other;

        switch (flags) {
            case 0: {
                o record = (o) targetValue;
                a2.i_2 content = (a2.i_2) otherValue;

                androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) arg1;
                int changed = (Integer) arg2;

                // Kind 0 calls b with no skip check and uses i3_2.c(1) as flags.
                yk.b_2.b(
                        record,
                        content,
                        composer,
                        i3_2.c(1)
                );

                return g0_2.a;
            }
            default: {
                y80.f_2[] contexts = (y80.f_2[]) targetValue;
                f0_2 counter = (f0_2) otherValue;

                g0_2 unit = (g0_2) arg1;
                y80.f_2.a_2 element = (y80.f_2.a_2) arg2;

                j90.l_2.e(unit, "<unused var>");
                j90.l_2.e(element, "element");

                // Post-increment writes at the current counter value, then advances it. A counter
                // at 0 fills slot 0 and becomes 1. The array needs one slot per element, or
                // ArrayIndexOutOfBoundsException is thrown.
                int index = counter.element++;
                contexts[index] = (y80.f_2) element;

                return g0_2.a;
            }
        }
    }

    public ArrayFillLambda(y80.f_2[] target, f0_2 callback) {
        this.kind = 1;
        this.target = target;
        this.other = callback;
    }
}
