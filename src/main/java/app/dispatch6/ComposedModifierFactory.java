package app.dispatch6;

import functions.Function0;
import functions.Function3;
import app.interaction.MutableInteractionSource;
import support.IllegalStateErrors;
import ui.Modifier2;

/**
 * Builds a clickable modifier during composition, with enabled and onClick fixed at construction.
 */
public final class ComposedModifierFactory implements Function3 {
    public final boolean enabled;
    public final Function0 onClick;

    public ComposedModifierFactory(boolean enabled, Function0 onClick) {
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override // functions.Function3
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        Modifier2 modifier = (Modifier2) modifierArg;
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) composerArg;
        ((Integer) changedArg).getClass();
        // Each X call is closed by exactly one R call on every path; the outer one is closed just
        // before return. A new branch must keep them paired.
        composer.X(-756081143);
        Indication indication = (Indication) composer.Y(IndicationLocals.localIndication);
        MutableInteractionSource interactionSource;
        // An IndicationNodeFactory gets a null interaction source. Any other indication gets one
        // that is remembered across recompositions.
        if (indication instanceof IndicationNodeFactory) {
            composer.X(-1604682242);
            composer.R();
            interactionSource = null;
        } else {
            composer.X(-1604549624);
            Object remembered = composer.F();
            // a fresh interaction source is created when nothing has been remembered yet
            interactionSource = (MutableInteractionSource) (remembered == androidx.compose.runtime.a_2.a_3.a
                    ? IllegalStateErrors.createInteractionSource(composer) : remembered);
            composer.R();
        }
        Modifier2 clickable = androidx.compose.foundation.b_2.a(Modifier2.Companion.INSTANCE, interactionSource, indication, this.enabled, null, this.onClick);
        composer.R();
        return clickable;
    }
}
