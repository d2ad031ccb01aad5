package app.ui.composable;

import e3.y_2;

import java.util.List;

import q1.j3_2;
import q1.m1_2;

/**
 * Kind 0 returns a non-null y_2 or throws. Other kinds return the state's List, or null when no
 * state was given.
 */
public final class ValueProviderLambda implements i90.a_2 {

    public final int kind;
    public final m1_2 state;

    public ValueProviderLambda(m1_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    y_2 value = (y_2) this.state.getValue();
                    // A null value throws u80.h_2 after logging the message, so kind 0 never
                    // returns null.
                    if (value == null) {
                        m0.d_2.d("Required value was null.");
                        throw new u80.h_2();
                    }
                    return value;
                }
            default:
                {
                    j3_2 current = this.state;
                    return current != null ? (List) current.getValue() : null;
                }
        }
    }
}
