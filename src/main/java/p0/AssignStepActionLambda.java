/*
 * Holds the nine arguments of one e_2.c call together with its changed and default flag words, so
 * the Compose runtime can rerun that call by invoking this object with a Composer. Each invoke
 * ignores the Integer passed beside the Composer, derives the flag word anew from the captured
 * changedFlags and returns Unit.
 */
package p0;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import app.dispatch6.v1_2;

import kotlin.Unit;

import app.ui.layout.b2_2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AssignStepActionLambda implements Function2 {
    public final Modifier state;
    public final k0_2 viewModel;
    public final b2_2 stepState;
    public final n0.b_2.e_2 configuration;
    public final androidx.compose.ui.Alignment.c_3 actions;
    public final j0.i0_2 options;
    public final boolean enabled;
    public final v1_2 theme;
    public final Function1 onNext;
    public final int changedFlags;
    public final int defaultFlags;

    public AssignStepActionLambda(
            Modifier state,
            k0_2 viewModel,
            b2_2 stepState,
            n0.b_2.e_2 configuration,
            androidx.compose.ui.Alignment.c_3 actions,
            j0.i0_2 options,
            boolean enabled,
            v1_2 theme,
            Function1 onNext,
            int changedFlags,
            int defaultFlags
    ) {
        super();
        this.state = state;
        this.viewModel = viewModel;
        this.stepState = stepState;
        this.configuration = configuration;
        this.actions = actions;
        this.options = options;
        this.enabled = enabled;
        this.theme = theme;
        this.onNext = onNext;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object earlyEscape, Object changes) {
        Composer composer = (Composer) earlyEscape;
        ((Integer) changes).intValue();
        // The low bit forces the rerun rather than allowing a skip. Since the field is never
        // updated, every restart sends the same adjusted word.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0b000001);
        // Arguments go in constructor order, with the Composer and flag words appended last and
        // defaultFlags passed unchanged.
        e_2.c(state, viewModel, stepState, configuration, actions, options, enabled, theme, onNext, composer, updatedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
