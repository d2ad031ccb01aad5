/*
 * Holds the eight arguments of one e_2.b call and its changed flag word, so the Compose runtime
 * can rerun that call by invoking this object with a Composer. Unlike the other step lambdas it
 * carries no default word, so e_2.b receives only the Composer and one flag word after its
 * arguments.
 */
package p0;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AssignStepLambda implements Function2 {
    public final Modifier state;
    public final k0_2 viewModel;
    public final PaddingValues sender;
    public final n0.b_2.m_2 options;
    public final androidx.compose.ui.Alignment.b_2 details;
    public final j0.i0_2 actions;
    public final boolean enabled;
    public final Function1 onClick;
    public final int changedFlags;

    public AssignStepLambda(
            Modifier state,
            k0_2 viewModel,
            PaddingValues sender,
            n0.b_2.m_2 options,
            androidx.compose.ui.Alignment.b_2 details,
            j0.i0_2 actions,
            boolean enabled,
            Function1 onClick,
            int changedFlags
    ) {
        super();
        this.state = state;
        this.viewModel = viewModel;
        this.sender = sender;
        this.options = options;
        this.details = details;
        this.actions = actions;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object earlyEscape, Object changes) {
        Composer composer = (Composer) earlyEscape;
        ((Integer) changes).intValue();
        // Sets the low force bit on a copy and leaves the captured field as built, so repeated
        // restarts send identical flags; the Integer argument is ignored.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0b000001);
        e_2.b(state, viewModel, sender, options, details, actions, enabled, onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
