package app.ui.composable;

import e3.y_2;

import java.util.List;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

/**
 * Kind 0 returns a non-null y_2 or throws. Other kinds return the state's List, or null when no
 * state was given.
 */
public final class ValueProviderLambda implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final MutableState state;

    public ValueProviderLambda(MutableState state, int kind) {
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
                    State current = this.state;
                    return current != null ? (List) current.getValue() : null;
                }
        }
    }
}
