/*
 * Compose lambda that renders a MainActionCard from two label/action pairs and an enabled flag,
 * all captured at construction.
 */
package ui.compose;

import androidx.compose.runtime.Composer;
import core.Unit;
import functions.Function0;
import functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Compose lambda that forwards button label/action/enabled state to a composable.
 */
public final class ButtonPairContent implements Function2 {

    public final String primaryLabel;
    public final Function0 primaryAction;
    public final String secondaryLabel;
    public final Function0 secondaryAction;
    public final boolean isEnabled;

    public ButtonPairContent(String primaryLabel, Function0 primaryAction, String secondaryLabel,
            Function0 secondaryAction, boolean isEnabled, int flags) {
        this.primaryLabel = primaryLabel;
        this.primaryAction = primaryAction;
        this.secondaryLabel = secondaryLabel;
        this.secondaryAction = secondaryAction;
        this.isEnabled = isEnabled;
    }

    /**
     * Compose lambda.
     *
     * @param composer the Compose runtime composer
     * @param changed the changed flags
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composerCast = (Composer)composer;
        ((Integer)changed).getClass();
        // The child's flags come from updateChangedFlags(1) rather than from the incoming changed
        // value, so MainActionCard receives the same flags on every call whatever the caller
        // reported.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);

        // Arguments go in constructor order: the primary pair, then the secondary pair, then the
        // enabled state, followed by the composer and the derived flags.
        MainActionCardViewKt.MainActionCard(
                primaryLabel, primaryAction,
                secondaryLabel, secondaryAction,
                isEnabled, composerCast, changedFlags);

        return Unit.a;
    }
}
