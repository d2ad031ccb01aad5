package telneria;

import java.util.List;

import kotlin.jvm.functions.Function0;

import q1.j3_2;

/**
 * Kind 0 reports the size of the held list; any other kind copies the packed long of the held
 * m2.c_2 into a new instance.
 */
public final class ListSizeFunction implements Function0 {
    public final int kind;
    public final j3_2 stateHolder;

    public ListSizeFunction(int kind, j3_2 state) {
        this.kind = kind;
        this.stateHolder = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        j3_2 map = this.stateHolder;
        switch (kind) {
            case 0:
                return ((List) map.getValue()).size();
            default:
                f0.p_2 index0 = i1.a1_2.a;
                long packedValue = ((m2.c_2) map.getValue()).a;
                return new m2.c_2(packedValue);
        }
    }
}
