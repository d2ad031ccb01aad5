package telneria;

import java.util.List;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.State;

/**
 * Kind 0 reports the size of the held list; any other kind copies the packed long of the held
 * androidx.compose.ui.geometry.Offset into a new instance.
 */
public final class ListSizeFunction implements Function0 {
    public final int kind;
    public final State stateHolder;

    public ListSizeFunction(int kind, State state) {
        this.kind = kind;
        this.stateHolder = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        State map = this.stateHolder;
        switch (kind) {
            case 0:
                return ((List) map.getValue()).size();
            default:
                f0.p_2 index0 = i1.a1_2.a;
                long packedValue = ((androidx.compose.ui.geometry.Offset) map.getValue()).a;
                return new androidx.compose.ui.geometry.Offset(packedValue);
        }
    }
}
