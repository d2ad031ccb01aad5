package app.ui.composable;

import androidx.compose.ui.internal.InlineClassHelperKt;
import androidx.compose.ui.layout.LayoutCoordinates;

import java.util.List;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

/**
 * Kind 0 returns a non-null LayoutCoordinates or throws. Other kinds return the state's List, or null when no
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
                    LayoutCoordinates value = (LayoutCoordinates) this.state.getValue();
                    // A null value throws IllegalStateException with the message, so kind 0 never
                    // returns null.
                    if (value == null) {
                        InlineClassHelperKt.throwIllegalStateExceptionForNullCheck("Required value was null.");
                        throw new kotlin.KotlinNothingValueException();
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
