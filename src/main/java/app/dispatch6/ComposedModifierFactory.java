/*
 * Builds a clickable modifier from the current composition. It reads the local indication and,
 * unless that indication is an IndicationNodeFactory, takes a remembered interaction source,
 * creating one when nothing is remembered yet. It then applies the stored enabled flag and
 * onClick. All replace groups opened during the call are closed before it returns.
 */
package app.dispatch6;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import app.interaction.MutableInteractionSource;
import support.IllegalStateErrors;
import ui.Modifier2;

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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The group keys are fixed integers, and each startReplaceGroup must be matched by an
        // endReplaceGroup in nested order, or the composer's slot table goes out of step.
        composer.startReplaceGroup(-756081143);
        Indication indication = (Indication) composer.consume(IndicationLocals.localIndication);
        MutableInteractionSource interactionSource;
        if (indication instanceof IndicationNodeFactory) {
            // An empty group is still opened on this branch, so both branches leave the same group
            // structure for the composer to track.
            composer.startReplaceGroup(-1604682242);
            composer.endReplaceGroup();
            interactionSource = null;
        } else {
            composer.startReplaceGroup(-1604549624);
            Object remembered = composer.rememberedValue();
            // a fresh interaction source is created when nothing has been remembered yet
            interactionSource = (MutableInteractionSource) (remembered == androidx.compose.runtime.Composer.Companion.getEmpty()
                    ? IllegalStateErrors.createInteractionSource(composer) : remembered);
            composer.endReplaceGroup();
        }
        // The modifier is built on the Modifier2.Companion instance rather than on the incoming
        // modifier argument, with interactionSource null when the indication is a node factory.
        Modifier2 clickable = androidx.compose.foundation.b_2.a(Modifier2.Companion.INSTANCE, interactionSource, indication, this.enabled, null, this.onClick);
        composer.endReplaceGroup();
        return clickable;
    }
}
